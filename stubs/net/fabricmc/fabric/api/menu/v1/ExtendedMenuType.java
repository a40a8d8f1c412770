// Stand-in for Fabric API's ExtendedMenuType.
package net.fabricmc.fabric.api.menu.v1;

import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;

public record ExtendedMenuType<T extends AbstractContainerMenu, D>(ExtendedFactory<T, D> factory,
        StreamCodec<? super RegistryFriendlyByteBuf, D> getStreamCodec) implements MenuType<T> {
    public T create(int syncId, Inventory inventory, D data) { return factory.create(syncId, inventory, data); }

    public interface ExtendedFactory<T extends AbstractContainerMenu, D> {
        T create(int syncId, Inventory inventory, D data);
    }
}
