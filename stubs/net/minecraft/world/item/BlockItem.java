// Stand-in for Minecraft's BlockItem.
package net.minecraft.world.item;

import net.minecraft.world.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.*;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    /**
     * Skips the game's checks, sound and item use.
     */
    public InteractionResult place(BlockPlaceContext context) {
        context.getLevel().setBlock(context.getClickedPos(), block.getStateForPlacement(context), 11);
        return InteractionResult.SUCCESS;
    }
}
