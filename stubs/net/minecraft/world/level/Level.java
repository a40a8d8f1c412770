// Stand-in for Minecraft's Level, ticked by hand.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public class Level {
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    /**
     * A java.util.Random, not the game's RandomSource.
     */
    private final Random random = new Random();
    private final MinecraftServer server;

    // A level without a server is the client's.
    public Level(MinecraftServer server) { this.server = server; }

    public boolean isClientSide() { return server == null; }

    public MinecraftServer getServer() { return server; }

    public RecipeManager recipeAccess() { return server.getRecipeManager(); }

    public Random getRandom() { return random; }

    public BlockState getBlockState(BlockPos pos) { return states.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    // The old block entity is removed once the new state is in, as setRemoved expects.
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Flags are ignored and the result is always true, where the game updates per flag and
        // returns false when nothing changed.
        Block old = getBlockState(pos).getBlock();
        states.put(pos, state);
        BlockEntity blockEntity = blockEntities.get(pos);
        if (old == state.getBlock()) {
            if (blockEntity != null) {
                blockEntity.setBlockState(state);
            }
            return true;
        }
        if (blockEntity != null) {
            blockEntities.remove(pos).setRemoved();
        }
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity created = entityBlock.newBlockEntity(pos, state);
            created.setLevel(this);
            blockEntities.put(pos, created);
        }
        return true;
    }

    public boolean hasNeighborSignal(BlockPos pos) {
        // Counts any neighboring signal source, where the game needs a signal above zero.
        return Arrays.stream(Direction.values()).anyMatch(direction -> getBlockState(pos.relative(direction)).isSignalSource());
    }

    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

    public List<Entity> getEntities() { return entities; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            BlockState state = blockEntity.getBlockState();
            BlockEntityTicker ticker = ((EntityBlock) state.getBlock()).getTicker(this, state, blockEntity.getType());
            if (ticker != null) {
                ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
            }
        }
    }
}
