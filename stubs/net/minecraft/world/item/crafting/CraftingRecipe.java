// Stand-in for Minecraft's CraftingRecipe.
package net.minecraft.world.item.crafting;

import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public interface CraftingRecipe {
    boolean matches(CraftingInput input, Level level);

    ItemStack assemble(CraftingInput input);

    default NonNullList<ItemStack> getRemainingItems(CraftingInput input) {
        NonNullList<ItemStack> remainders = new NonNullList<>();
        input.items().forEach(stack -> remainders.add(stack.isEmpty() ? ItemStack.EMPTY : stack.getItem().getCraftingRemainder()));
        return remainders;
    }
}
