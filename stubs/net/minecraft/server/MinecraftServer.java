// Stand-in for Minecraft's server.
package net.minecraft.server;

import net.minecraft.world.item.crafting.*;

public class MinecraftServer {
    private final RecipeManager recipeManager = new RecipeManager();
    private boolean stopped;

    public RecipeManager getRecipeManager() { return recipeManager; }

    /**
     * Ignores waitForShutdown and only sets the flag.
     */
    public void halt(boolean waitForShutdown) { stopped = true; }

    public boolean isStopped() { return stopped; }
}
