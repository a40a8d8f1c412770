// Stand-in for Minecraft's client: the screen on show.
package net.minecraft.client;

import net.minecraft.client.gui.screens.inventory.*;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public AbstractContainerScreen<?> screen;

    public static Minecraft getInstance() { return INSTANCE; }

    public void setScreen(AbstractContainerScreen<?> screen) { this.screen = screen; }
}
