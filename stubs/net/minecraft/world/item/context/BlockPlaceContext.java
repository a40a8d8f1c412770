// Stand-in for Minecraft's BlockPlaceContext.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

/**
 * Look direction is passed in.
 */
public record BlockPlaceContext(Player player, BlockPos getClickedPos, Direction getNearestLookingDirection) {
    public Level getLevel() { return player.level(); }
}
