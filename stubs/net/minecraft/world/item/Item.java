// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.resources.*;

public class Item {
    private final ResourceKey<Item> id;
    private final int maxStackSize;

    public Item(Properties properties) {
        id = properties.id;
        maxStackSize = properties.maxStackSize;
    }

    public int getDefaultMaxStackSize() { return maxStackSize; }

    @Override
    public String toString() { return id.identifier().toString(); }

    public static class Properties {
        private ResourceKey<Item> id;
        private int maxStackSize = 64;

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }
    }
}
