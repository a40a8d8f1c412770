// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.*;

public class Inventory implements ListBackedContainer {
    public final Player player;
    /**
     * No armor or offhand slots, unlike the game.
     */
    private final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);

    public Inventory(Player player) { this.player = player; }

    @Override
    public NonNullList<ItemStack> getItems() { return items; }
}
