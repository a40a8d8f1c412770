// Stand-in for Minecraft's ItemStack, without components.
package net.minecraft.world.item;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() { return item == null || count <= 0; }

    /**
     * Gives null when empty, where the game gives air.
     */
    public Item getItem() { return isEmpty() ? null : item; }

    public boolean is(Item other) { return getItem() == other; }

    public int getCount() { return isEmpty() ? 0 : count; }

    public void setCount(int count) { this.count = count; }

    public void grow(int amount) { count += amount; }

    public void shrink(int amount) { count -= amount; }

    public int getMaxStackSize() { return isEmpty() ? 1 : item.getDefaultMaxStackSize(); }

    public void limitSize(int maxSize) { count = Math.min(count, maxSize); }

    public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count); }

    public ItemStack split(int amount) {
        ItemStack part = copy();
        part.count = Math.min(amount, getCount());
        shrink(part.count);
        return part;
    }

    public static boolean isSameItemSameComponents(ItemStack stack, ItemStack other) { return stack.getItem() == other.getItem(); }

    @Override
    public String toString() { return getCount() + " " + getItem(); }
}
