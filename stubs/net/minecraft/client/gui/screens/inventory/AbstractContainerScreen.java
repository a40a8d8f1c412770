// Stand-in for Minecraft's AbstractContainerScreen and its Screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    protected final T menu;
    protected final Component title;
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected int leftPos;
    protected int topPos;

    // Centred in a 1280x720 window at GUI scale 3, which is 427 by 240.
    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        this.menu = menu;
        this.title = title;
        leftPos = (427 - imageWidth) / 2;
        topPos = (240 - imageHeight) / 2;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a) {
        extractBackground(graphics, mouseX, mouseY, a);
        extractLabels(graphics, mouseX, mouseY);
    }

    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a) {
    }

    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // Draws only the title, whereas the game also draws the player inventory's label here.
        graphics.text(title, 8, 6, 0xFF404040);
    }
}
