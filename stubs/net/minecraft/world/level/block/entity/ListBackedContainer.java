// Stand-in for Minecraft's ListBackedContainer.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public interface ListBackedContainer extends Container {
    NonNullList<ItemStack> getItems();

    default int getContainerSize() { return getItems().size(); }

    default boolean isEmpty() { return getItems().stream().allMatch(ItemStack::isEmpty); }

    default ItemStack getItem(int slot) { return getItems().get(slot); }

    default ItemStack removeItem(int slot, int amount) { return ContainerHelper.removeItem(getItems(), slot, amount); }

    default ItemStack removeItemNoUpdate(int slot) { return ContainerHelper.takeItem(getItems(), slot); }

    default void setItem(int slot, ItemStack stack) {
        getItems().set(slot, stack);
        stack.limitSize(getMaxStackSize(stack));
    }

    default boolean stillValid(Player player) { return true; }

    default void setChanged() {
    }

    default void clearContent() { getItems().replaceAll(stack -> ItemStack.EMPTY); }
}
