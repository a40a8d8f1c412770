// Stand-in for Minecraft's ServerPlayer, also playing the client.
package net.minecraft.server.level;

import io.netty.buffer.*;

import java.util.*;

import net.fabricmc.fabric.api.menu.v1.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.network.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.level.*;

public class ServerPlayer extends Player {
    private int containerCounter;

    public ServerPlayer(Level level) { super(level); }

    // The client builds its own menu from the opening packet.
    @Override
    public OptionalInt openMenu(MenuProvider provider) {
        // Never wraps; the game cycles ids through 1 to 100.
        containerCounter++;
        // No null check; the game returns an empty result when no menu is made.
        containerMenu = provider.createMenu(containerCounter, getInventory(), this);
        AbstractContainerMenu clientMenu = provider instanceof ExtendedMenuProvider<?> extended ? clientMenu(extended) : containerMenu;
        MenuScreens.create(clientMenu, getInventory(), provider.getDisplayName());
        return OptionalInt.of(containerCounter);
    }

    @SuppressWarnings("unchecked")
    private <D> AbstractContainerMenu clientMenu(ExtendedMenuProvider<D> provider) {
        ExtendedMenuType<?, D> type = (ExtendedMenuType<?, D>) containerMenu.getType();
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        type.getStreamCodec().encode(buf, provider.getScreenOpeningData(this));
        return type.create(containerCounter, getInventory(), type.getStreamCodec().decode(buf));
    }
}
