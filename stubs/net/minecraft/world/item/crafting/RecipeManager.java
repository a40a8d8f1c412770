// Stand-in for Minecraft's RecipeManager.
package net.minecraft.world.item.crafting;

import java.util.*;
import java.util.stream.*;

import net.minecraft.world.level.*;

public class RecipeManager {
    private final List<RecipeHolder<CraftingRecipe>> recipes = new ArrayList<>();

    public void add(RecipeHolder<CraftingRecipe> recipe) { recipes.add(recipe); }

    /**
     * Ignores the type; the game matches only that type.
     */
    public Stream<RecipeHolder<CraftingRecipe>> getAllMatches(RecipeType<CraftingRecipe> type, CraftingInput input, Level level) {
        return recipes.stream().filter(holder -> holder.value().matches(input, level));
    }
}
