/*
 * Registers the auto crafter menu type in the game's menu registry under the mod's own id, as an
 * extended type whose opening carries the block entity's SyncData, encoded by its stream codec, to
 * the client's handler constructor.
 */
package brarotor.screen;

import brarotor.BraroTor;
import brarotor.block.entity.AutoCrafterBlockEntity;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuType;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public class ModScreenHandlers {
    public static final ExtendedMenuType<AutoCrafterScreenHandler, AutoCrafterBlockEntity.SyncData> AUTO_CRAFTER = Registry.register(
            BuiltInRegistries.MENU,
            BraroTor.id("auto_crafter"),
            new ExtendedMenuType<>(AutoCrafterScreenHandler::new, AutoCrafterBlockEntity.SyncData.STREAM_CODEC)
    );

    /**
     * Calling this loads the class, which runs the static registration above; the method itself
     * does nothing else.
     */
    public static void register() {
    }
}
