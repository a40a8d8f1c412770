// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class Items {
    public static final Item OAK_LOG = item("oak_log", 64, null);
    public static final Item OAK_PLANKS = item("oak_planks", 64, null);
    public static final Item STICK = item("stick", 64, null);
    public static final Item IRON_INGOT = item("iron_ingot", 64, null);
    public static final Item BUCKET = item("bucket", 16, null);
    public static final Item GLASS_BOTTLE = item("glass_bottle", 64, null);
    public static final Item HONEY_BOTTLE = item("honey_bottle", 16, GLASS_BOTTLE);
    public static final Item SUGAR = item("sugar", 64, null);

    private static Item item(String name, int maxStackSize, Item craftingRemainder) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return new Item(new Item.Properties().stacksTo(maxStackSize).craftRemainder(craftingRemainder).setId(key));
    }
}
