/*
 * Client-side setup that ties the auto crafter menu type to the screen class that draws it on the
 * client.
 */
package brarotor.client;

import brarotor.client.screen.AutoCrafterScreen;
import brarotor.screen.ModScreenHandlers;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.gui.screens.MenuScreens;

public class BraroTorClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Runs at client startup, so the screen factory is in place before any auto crafter menu
        // opens.
        MenuScreens.register(ModScreenHandlers.AUTO_CRAFTER, AutoCrafterScreen::new);
    }
}
