// Stand-in for Minecraft's ShapedRecipe: # is the one ingredient, a space an empty slot.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public record ShapedRecipe(Item ingredient, ItemStack result, String... pattern) implements CraftingRecipe {
    @Override
    public boolean matches(CraftingInput input, Level level) {
        // No mirrored match, which the game also accepts.
        if (input.height() != pattern.length || input.width() != pattern[0].length()) {
            return false;
        }
        for (int i = 0; i < input.items().size(); i++) {
            if (!input.items().get(i).is(pattern[i / input.width()].charAt(i % input.width()) == '#' ? ingredient : null)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack assemble(CraftingInput input) { return result.copy(); }
}
