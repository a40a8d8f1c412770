// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.*;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    private final MenuType<?> menuType;

    /**
     * The id is dropped; the game keeps it as containerId.
     */
    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; }

    public MenuType<?> getType() { return menuType; }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    protected void addStandardInventorySlots(Container container, int left, int top) {
        for (int slot = 9; slot < 45; slot++) {
            addSlot(new Slot(container, slot % 36, left + slot % 9 * 18, slot < 36 ? top + (slot / 9 - 1) * 18 : top + 58));
        }
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    // Stacks of the item fill up first; the rest goes to the first empty slot.
    protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int n = startIndex; n < endIndex && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverseDirection ? endIndex - 1 - n + startIndex : n);
                ItemStack target = slot.getItem();
                int room = slot.getMaxStackSize(target) - target.getCount();
                if (pass == 0 && !target.isEmpty() && ItemStack.isSameItemSameComponents(stack, target) && room > 0) {
                    int amount = Math.min(stack.getCount(), room);
                    stack.shrink(amount);
                    target.grow(amount);
                    slot.setChanged();
                    moved = true;
                } else if (pass == 1 && target.isEmpty() && slot.mayPlace(stack)) {
                    slot.set(stack.split(slot.getMaxStackSize(stack)));
                    return true;
                }
            }
        }
        return moved;
    }
}
