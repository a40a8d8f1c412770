// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.*;
import net.minecraft.world.level.block.state.*;

public class Blocks {
    public static final Block AIR = new Block(Properties.of());
    public static final Block CHEST = new ChestBlock(Properties.of());
    public static final Block REDSTONE_BLOCK = new Block(Properties.of()) {
        @Override
        protected boolean isSignalSource(BlockState state) { return true; }
    };
}
