/*
 * Defines the auto-crafter block, whose state stores the output face and a POWERED flag while an
 * AutoCrafterBlockEntity holds the contents and does the crafting. Placement turns the output face
 * toward the placing player. getTicker hands the level a ticker that forwards to the entity's
 * static tick. An empty-handed use opens the entity's menu, but only on the server side.
 */
package brarotor.block;

import brarotor.block.entity.AutoCrafterBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Extends Block rather than BaseEntityBlock, which would need a codec. FACING is the output face.
 */
public class AutoCrafterBlock extends Block implements EntityBlock {
    /**
     * BlockStateProperties.FACING covers all six directions, so the output can point up or down as
     * well as sideways.
     */
    public static final Property<Direction> FACING = BlockStateProperties.FACING;
    /**
     * Starts false, and nothing in this class changes it.
     */
    public static final Property<Boolean> POWERED = BlockStateProperties.POWERED;

    public AutoCrafterBlock(Properties properties) {
        super(properties);
        // Sets both defaults explicitly, so an unplaced state faces NORTH and is unpowered.
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(POWERED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // A state only accepts the properties listed here, and setValue on any other throws, so
        // the constructor and placement both depend on this list.
        builder.add(FACING, POWERED);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The front faces the player, so a player looking down places it facing up.
        return defaultBlockState().setValue(FACING, context.getNearestLookingDirection().getOpposite());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new AutoCrafterBlockEntity(pos, state);
    }

    /**
     * For any other type the null result means the level gets no ticker for it.
     */
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Only AUTO_CRAFTER's entities reach this ticker, so the cast holds.
        return type == ModBlockEntities.AUTO_CRAFTER
                ? (tickLevel, pos, tickState, blockEntity) -> AutoCrafterBlockEntity.tick(tickLevel, pos, tickState, (AutoCrafterBlockEntity) blockEntity)
                : null;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Only the server opens the menu; the client's answer just swings the hand.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof AutoCrafterBlockEntity blockEntity) {
            player.openMenu(blockEntity);
        }
        // Returned on both sides, including when the position holds no auto-crafter entity.
        return InteractionResult.SUCCESS;
    }
}
