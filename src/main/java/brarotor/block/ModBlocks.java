/*
 * Registers the auto crafter block and its item under the shared "brarotor:auto_crafter" id when
 * the class is first loaded. Calling register() only forces that loading.
 */
package brarotor.block;

import brarotor.BraroTor;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class ModBlocks {

    /**
     * The block and item keys share one path but lie in separate registries, so both can use
     * "auto_crafter".
     */
    private static final ResourceKey<Block> AUTO_CRAFTER_KEY =
        ResourceKey.create(Registries.BLOCK, BraroTor.id("auto_crafter"));

    private static final ResourceKey<Item> AUTO_CRAFTER_ITEM_KEY =
        ResourceKey.create(Registries.ITEM, BraroTor.id("auto_crafter"));

    /**
     * Hardness 0.5 lets the block break quickly, while blast resistance 1200 keeps it intact under
     * explosions. It also does not pass redstone power through to neighbouring blocks.
     */
    public static final Block AUTO_CRAFTER = Registry.register(
        BuiltInRegistries.BLOCK,
        AUTO_CRAFTER_KEY,
        new AutoCrafterBlock(BlockBehaviour.Properties.of()
            .mapColor(MapColor.STONE)
            .strength(0.5f, 1200.0f)
            .sound(SoundType.STONE)
            .isRedstoneConductor((state, level, pos) -> false)
            .setId(AUTO_CRAFTER_KEY))
    );

    /**
     * Static fields initialise in source order, so this must stay below AUTO_CRAFTER or the
     * BlockItem would receive null.
     */
    public static final Item AUTO_CRAFTER_ITEM = Registry.register(
        BuiltInRegistries.ITEM,
        AUTO_CRAFTER_ITEM_KEY,
        new BlockItem(AUTO_CRAFTER, new Item.Properties().setId(AUTO_CRAFTER_ITEM_KEY))
    );

    public static void register() {
        // Triggers static initialization
    }
}
