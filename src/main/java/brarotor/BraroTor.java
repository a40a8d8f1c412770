/*
 * Sets up the mod when Fabric loads it: registers the auto crafter block, its block-entity type
 * and the screen handlers, then puts the block's item in the redstone creative tab. The static id
 * helper puts every registry path under the "brarotor" namespace.
 */
package brarotor;

import brarotor.block.ModBlockEntities;
import brarotor.block.ModBlocks;
import brarotor.screen.ModScreenHandlers;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTabs;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BraroTor implements ModInitializer {
    public static final String MOD_ID = "brarotor";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // The block-entity type is built from ModBlocks.AUTO_CRAFTER, so the block is registered
        // first.
        ModBlocks.register();
        ModBlockEntities.register();
        ModScreenHandlers.register();

        // The lambda runs whenever the redstone tab's contents are built and adds the item at the
        // end of that tab.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.REDSTONE_BLOCKS)
            .register(output -> output.accept(ModBlocks.AUTO_CRAFTER_ITEM));

        LOGGER.info("BraroTor mod initialized!");
    }

    /**
     * For example, id("auto_crafter") yields brarotor:auto_crafter.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
