/*
 * Builds the auto-crafter's container menu. One public constructor takes the block entity
 * directly, and the other finds it in the player's level at SyncData's position. Both then store
 * the progress and lay out the same slots: the grid, the output, then the player's inventory.
 * Shift-clicks send crafter stacks to the player and player stacks to the single grid slot the
 * block entity chooses. Whether the menu stays valid is left to the block entity.
 */
package brarotor.screen;

import brarotor.block.entity.AutoCrafterBlockEntity;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class AutoCrafterScreenHandler extends AbstractContainerMenu {
    private final AutoCrafterBlockEntity blockEntity;
    // The progress when the menu opened, for the screen's arrow.
    private final int craftingProgress;

    public AutoCrafterScreenHandler(int syncId, Inventory playerInventory, AutoCrafterBlockEntity blockEntity) {
        this(syncId, playerInventory, blockEntity, blockEntity.getCraftingProgress());
    }

    public AutoCrafterScreenHandler(int syncId, Inventory playerInventory, AutoCrafterBlockEntity.SyncData syncData) {
        // Any other kind of block entity at that position makes this cast throw.
        this(syncId, playerInventory, (AutoCrafterBlockEntity) playerInventory.player.level().getBlockEntity(syncData.pos()),
                syncData.craftingProgress());
    }

    private AutoCrafterScreenHandler(int syncId, Inventory playerInventory, AutoCrafterBlockEntity blockEntity, int craftingProgress) {
        super(ModScreenHandlers.AUTO_CRAFTER, syncId);
        this.blockEntity = blockEntity;
        this.craftingProgress = craftingProgress;
        // Laid out as a crafting table's grid and result.
        for (int slot = 0; slot < AutoCrafterBlockEntity.CRAFTING_SLOTS; slot++) {
            // Slot n sits at column n % 3 and row n / 3, 18 pixels apart, so slot 4 lands at (48,
            // 35).
            addSlot(new Slot(blockEntity, slot, 30 + slot % 3 * 18, 17 + slot / 3 * 18));
        }
        // Players can take results from the output but cannot place items into it.
        addSlot(new Slot(blockEntity, AutoCrafterBlockEntity.OUTPUT_SLOT, 124, 35) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }
        });
        // Player slots come after the crafter's 10, so indices 10-36 are the main inventory and
        // 37-45 the hotbar; quickMoveStack splits on TOTAL_SLOTS.
        addStandardInventorySlots(playerInventory, 8, 84);
    }

    public int getCraftingProgress() {
        return craftingProgress;
    }

    // A player's stack goes only to the grid slot the block entity prefers, never spread over the pattern.
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        if (index < AutoCrafterBlockEntity.TOTAL_SLOTS) {
            // Reverse order fills the player's slots starting from the hotbar's end, and if
            // nothing fits, returning EMPTY stops the shift-click.
            if (!moveItemStackTo(stack, AutoCrafterBlockEntity.TOTAL_SLOTS, this.slots.size(), true)) {
                return ItemStack.EMPTY;
            }
        } else {
            int target = blockEntity.getPreferredSlotForItem(stack);
            if (target == -1 || !moveItemStackTo(stack, target, target + 1, false)) {
                return ItemStack.EMPTY;
            }
        }
        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        return blockEntity.stillValid(player);
    }
}
