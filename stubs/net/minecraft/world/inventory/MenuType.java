// Stand-in for Minecraft's MenuType.
package net.minecraft.world.inventory;

public interface MenuType<T extends AbstractContainerMenu> {
}
