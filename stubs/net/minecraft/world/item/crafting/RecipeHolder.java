// Stand-in for Minecraft's RecipeHolder, without an id.
package net.minecraft.world.item.crafting;

public record RecipeHolder<T>(T value) {
}
