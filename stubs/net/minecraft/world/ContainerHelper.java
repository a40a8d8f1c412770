// Stand-in for Minecraft's ContainerHelper.
package net.minecraft.world;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.storage.*;

public class ContainerHelper {
    /**
     * Skips the game's checks, which give EMPTY for a bad slot or amount.
     */
    public static ItemStack removeItem(List<ItemStack> items, int slot, int amount) { return items.get(slot).split(amount); }

    public static ItemStack takeItem(List<ItemStack> items, int slot) { return items.set(slot, ItemStack.EMPTY); }

    public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items) {
        output.store("Items", items.stream().map(ItemStack::copy).toList());
    }

    public static void loadAllItems(ValueInput input, NonNullList<ItemStack> items) {
        input.<List<ItemStack>>read("Items").ifPresent(saved -> {
            for (int slot = 0; slot < saved.size(); slot++) {
                items.set(slot, saved.get(slot).copy());
            }
        });
    }
}
