// Stand-in for the game's start: loads the mods, then plays a short session.
package net.minecraft.client.main;

import brarotor.block.*;

import net.fabricmc.loader.impl.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.core.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.phys.*;

import static net.minecraft.core.Direction.*;
import static net.minecraft.world.item.Items.*;

public class Main {
    /**
     * Unlike the game's Main, which parses its launch arguments and starts the client, this
     * ignores args and runs a fixed scripted session.
     */
    public static void main(String[] args) throws Exception {
        if (Boolean.getBoolean("fabric-api.datagen")) {
            System.out.println("ran " + FabricLoaderImpl.invokeEntrypoints("fabric-datagen"));
            return;
        }
        FabricLoaderImpl.invokeEntrypoints("main");
        FabricLoaderImpl.invokeEntrypoints("client");

        var server = new MinecraftServer();
        server.getRecipeManager().add(new RecipeHolder<>(new ShapedRecipe(OAK_LOG, new ItemStack(OAK_PLANKS, 4), "#")));
        server.getRecipeManager().add(new RecipeHolder<>(new ShapedRecipe(OAK_PLANKS, new ItemStack(STICK, 4), "#", "#")));
        var level = new Level(server);
        var pos = new BlockPos(0, 64, 0);
        level.setBlock(pos.relative(DOWN), Blocks.CHEST.defaultBlockState(), 3);
        var player = new ServerPlayer(level);
        player.setPos(0.5, 64, 2.5);
        ((BlockItem) ModBlocks.AUTO_CRAFTER_ITEM).place(new BlockPlaceContext(player, pos, NORTH));
        System.out.println("placed the Auto Crafter facing " + level.getBlockState(pos).getValue(AutoCrafterBlock.FACING));

        // Two ticks in, the screen's arrow shows 40%.
        level.tick();
        level.tick();
        level.getBlockState(pos).useWithoutItem(level, player, new BlockHitResult(pos));
        var graphics = new GuiGraphicsExtractor();
        Minecraft.getInstance().screen.extractRenderState(graphics, 0, 0, 0);
        System.out.println("using it opened a screen that draws " + graphics.draws);

        player.getInventory().setItem(0, new ItemStack(OAK_LOG, 64));
        player.containerMenu.quickMoveStack(player, 37);
        System.out.println("shift-clicked " + player.containerMenu.slots.getFirst().getItem() + " into the grid");
        for (int tick = 0; tick < 38; tick++) {
            level.tick();
        }
        System.out.println("40 ticks on, the chest below holds " + ((ChestBlockEntity) level.getBlockEntity(pos.relative(DOWN))).getItems()
                .stream().filter(stack -> !stack.isEmpty()).toList());
    }
}
