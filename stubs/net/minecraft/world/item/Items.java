// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class Items {
    public static final Item OAK_LOG = item("oak_log", 64);
    public static final Item OAK_PLANKS = item("oak_planks", 64);
    public static final Item STICK = item("stick", 64);
    public static final Item IRON_INGOT = item("iron_ingot", 64);
    public static final Item BUCKET = item("bucket", 16);

    private static Item item(String name, int maxStackSize) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return new Item(new Item.Properties().stacksTo(maxStackSize).setId(key));
    }
}
