// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.resources.*;

public class Item {
    private final ResourceKey<Item> id;
    private final int maxStackSize;
    private final Item craftingRemainder;

    public Item(Properties properties) {
        // No check that an id was set; the game throws without one.
        id = properties.id;
        maxStackSize = properties.maxStackSize;
        craftingRemainder = properties.craftingRemainder;
    }

    public int getDefaultMaxStackSize() { return maxStackSize; }

    public ItemStack getCraftingRemainder() { return new ItemStack(craftingRemainder, 1); }

    @Override
    public String toString() { return id.identifier().toString(); }

    public static class Properties {
        private ResourceKey<Item> id;
        private int maxStackSize = 64;
        private Item craftingRemainder;

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties craftRemainder(Item craftingRemainder) {
            this.craftingRemainder = craftingRemainder;
            return this;
        }

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }
    }
}
