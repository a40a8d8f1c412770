/*
 * Registers the block-entity type that attaches an AutoCrafterBlockEntity to each placed auto
 * crafter block. Calling register() loads the class and so runs the registration.
 */
package brarotor.block;

import brarotor.BraroTor;
import brarotor.block.entity.AutoCrafterBlockEntity;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ModBlockEntities {

    /**
     * The type is registered under the same id as the block and accepts only
     * ModBlocks.AUTO_CRAFTER; the constructor reference creates the entity for each placed block.
     */
    public static final BlockEntityType<AutoCrafterBlockEntity> AUTO_CRAFTER =
        Registry.register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE,
            BraroTor.id("auto_crafter"),
            FabricBlockEntityTypeBuilder.create(AutoCrafterBlockEntity::new, ModBlocks.AUTO_CRAFTER)
                .build()
        );

    public static void register() {
        // Triggers static initialization
    }
}
