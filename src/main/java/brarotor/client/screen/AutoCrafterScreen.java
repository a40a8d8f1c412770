/*
 * Draws the auto-crafter's screen background from one texture, then a crafting-progress arrow cut
 * from the same texture, whose width follows the progress value the menu recorded when it opened.
 */
package brarotor.client.screen;

import brarotor.BraroTor;
import brarotor.screen.AutoCrafterScreenHandler;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public class AutoCrafterScreen extends AbstractContainerScreen<AutoCrafterScreenHandler> {
    private static final Identifier TEXTURE = BraroTor.id("textures/gui/container/auto_crafter.png");

    public AutoCrafterScreen(AutoCrafterScreenHandler menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, leftPos, topPos, 0, 0, imageWidth, imageHeight, 256, 256);
        // The full arrow, 24 by 17, lies in the texture right of the background.
        int arrow = menu.getCraftingProgress() * 24 / 100;
        if (arrow > 0) {
            // Copies only the arrow's left part, so the arrow grows rightward as progress rises.
            graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, leftPos + 90, topPos + 35, 176, 0, arrow, 17, 256, 256);
        }
    }
}
