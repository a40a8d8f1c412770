// Stand-in for Minecraft's CraftingInput.
package net.minecraft.world.item.crafting;

import java.util.*;

import net.minecraft.world.item.*;

public record CraftingInput(int width, int height, List<ItemStack> items) {
    // Trimmed to the filled part, so a pattern matches wherever it sits.
    public static CraftingInput of(int width, int height, List<ItemStack> items) {
        // An all-empty grid gives -width by -height here, not the game's empty 0 by 0 input.
        int left = width, right = -1, top = height, bottom = -1;
        for (int i = 0; i < width * height; i++) {
            if (!items.get(i).isEmpty()) {
                left = Math.min(left, i % width);
                right = Math.max(right, i % width);
                top = Math.min(top, i / width);
                bottom = Math.max(bottom, i / width);
            }
        }
        List<ItemStack> trimmed = new ArrayList<>();
        for (int y = top; y <= bottom; y++) {
            trimmed.addAll(items.subList(y * width + left, y * width + right + 1));
        }
        return new CraftingInput(right - left + 1, bottom - top + 1, trimmed);
    }

    public boolean isEmpty() { return items.isEmpty(); }
}
