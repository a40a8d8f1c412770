/*
 * Exercises the auto-crafter end to end in a simulated game. Each test gets a fresh server, level
 * and player standing south of a crafter placed facing north, with a one-log-to-four-planks recipe
 * registered. Helpers place crafters, add shaped recipes, advance the level tick by tick and
 * collect dropped stacks as a string. The tests cover registration, placement facing, opening and
 * drawing the screen, shift-click routing, crafting timing and limits, pushing output into
 * neighbours, powered ejection, saving and loading, and what removal drops.
 */
package brarotor;

import brarotor.block.*;
import brarotor.block.entity.*;
import brarotor.client.*;
import brarotor.client.screen.*;
import brarotor.screen.*;

import java.util.*;
import java.util.stream.*;

import net.fabricmc.fabric.api.creativetab.v1.*;
import net.fabricmc.loader.impl.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;

import org.junit.jupiter.api.*;

import static net.minecraft.core.Direction.*;
import static net.minecraft.core.registries.BuiltInRegistries.*;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

class AutoCrafterTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * These are instance fields, so JUnit's default per-method instances give each test a fresh
     * server, level and player.
     */
    final MinecraftServer server = new MinecraftServer();
    final Level level = new Level(server);
    final ServerPlayer player = new ServerPlayer(level);
    AutoCrafterBlockEntity crafter;

    /**
     * Static and run once, so the registrations are shared by every test.
     */
    @BeforeAll
    static void load() throws Exception {
        FabricLoaderImpl.invokeEntrypoints("main");
        FabricLoaderImpl.invokeEntrypoints("client");
    }

    // The player stands south of the crafter, looking north.
    @BeforeEach
    void place() {
        recipe(OAK_LOG, 4, OAK_PLANKS, "#");
        player.setPos(0.5, 64, 2.5);
        crafter = place(POS, NORTH);
    }

    AutoCrafterBlockEntity place(BlockPos pos, Direction looking) {
        ((BlockItem) ModBlocks.AUTO_CRAFTER_ITEM).place(new BlockPlaceContext(player, pos, looking));
        return (AutoCrafterBlockEntity) level.getBlockEntity(pos);
    }

    static ItemStack stack(Item item, int count) {
        return new ItemStack(item, count);
    }

    void recipe(Item ingredient, int count, Item result, String... rows) {
        server.getRecipeManager().add(new RecipeHolder<>(new ShapedRecipe(ingredient, stack(result, count), rows)));
    }

    void tick(int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            level.tick();
        }
    }

    Container chest(BlockPos pos) {
        level.setBlock(pos, Blocks.CHEST.defaultBlockState(), 3);
        return (Container) level.getBlockEntity(pos);
    }

    String drops() {
        // Casts every entity to ItemEntity, so it expects only item drops; the list's toString
        // wraps the stacks in brackets.
        return level.getEntities().stream().map(entity -> ((ItemEntity) entity).getItem()).toList().toString();
    }

    @Test
    void loadingRegistersAndRunsEachEntrypoint() throws Exception {
        assertEquals(List.of(ModBlocks.AUTO_CRAFTER, ModBlocks.AUTO_CRAFTER_ITEM, ModBlockEntities.AUTO_CRAFTER, ModScreenHandlers.AUTO_CRAFTER),
                Stream.of(BLOCK, ITEM, BLOCK_ENTITY_TYPE, MENU).map(registry -> registry.getValue(BraroTor.id("auto_crafter"))).toList());
        List<Item> tab = new ArrayList<>();
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.REDSTONE_BLOCKS).invoker().modifyOutput(tab::add);
        assertEquals(List.of(ModBlocks.AUTO_CRAFTER_ITEM), tab);
        assertInstanceOf(BraroTorDataGenerator.class, FabricLoaderImpl.invokeEntrypoints("fabric-datagen").getFirst());
    }

    @Test
    void placingFacesTheFrontToThePlayer() {
        // The crafter at POS was placed looking NORTH, so it faces SOUTH; this one, placed looking
        // DOWN, faces UP.
        place(POS.relative(UP), DOWN);
        var state = level.getBlockState(POS);
        assertEquals("SOUTH false UP", state.getValue(AutoCrafterBlock.FACING) + " " + state.getValue(AutoCrafterBlock.POWERED) + " "
                + level.getBlockState(POS.relative(UP)).getValue(AutoCrafterBlock.FACING));
    }

    @Test
    void usingOpensTheScreenWithinEightBlocks() {
        // Two ticks give the 9-pixel arrow, drawn at (125 + 90, 37 + 35).
        tick(2);
        level.getBlockState(POS).useWithoutItem(level, player, new BlockHitResult(POS));
        var screen = (AutoCrafterScreen) Minecraft.getInstance().screen;
        var graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, 0, 0, 0);
        var blit = "blit brarotor:textures/gui/container/auto_crafter.png at ";
        assertEquals(List.of(blit + "125,37 size 176x166", blit + "215,72 size 9x17", "text \"Auto Crafter\" at 8,6"), graphics.draws);
        assertTrue(player.containerMenu.stillValid(player));
        // At z 9 the player is 8.5 blocks from the block's centre, which is past eight.
        player.setPos(0.5, 64, 9);
        assertFalse(player.containerMenu.stillValid(player));
    }

    @Test
    void shiftClickUsesThePreferredGridSlot() {
        var menu = crafter.createMenu(1, player.getInventory(), player);
        crafter.setItem(4, stack(OAK_LOG, 2));
        player.getInventory().setItem(0, stack(OAK_LOG, 5));
        // Menu index 37 is hotbar slot 0, and its 5 logs join the 2 in grid slot 4, making 7
        // there.
        menu.quickMoveStack(player, 37);
        // Moving slot 4 out fills the player's slots in reverse, so the 7 logs land in hotbar slot
        // 8, which is index 45.
        menu.quickMoveStack(player, 4);
        for (int slot = 0; slot < 9; slot++) {
            crafter.setItem(slot, stack(STICK, 1));
        }
        // With a stick in every grid slot, no slot takes the logs and they stay in hotbar slot 8.
        menu.quickMoveStack(player, 45);
        assertEquals("7 minecraft:oak_log", player.getInventory().getItem(8).toString());
    }

    @Test
    void craftsEveryFiveTicksByTheRules() {
        recipe(HONEY_BOTTLE, 3, SUGAR, "#");
        crafter.setItem(0, stack(HONEY_BOTTLE, 5));
        tick(4);
        assertTrue(crafter.getItem(9).isEmpty());
        // The fifth tick crafts 4 times, using 4 of the 5 bottles and leaving one, for 12 sugar.
        tick(1);
        // Each craft's empty bottle drops out.
        assertEquals("1 minecraft:honey_bottle 12 minecraft:sugar [4 minecraft:glass_bottle]", crafter.getItem(0) + " " + crafter.getItem(9) + " " + drops());
        recipe(OAK_LOG, 2, STICK, "#");
        recipe(OAK_PLANKS, 4, STICK, "#", "#");
        // Logs in the grid, and the result slot before and a cycle later.
        Object[][] cases = {{10, stack(OAK_PLANKS, 64), "64 minecraft:oak_planks"}, {10, stack(IRON_INGOT, 1), "1 minecraft:iron_ingot"},
            {10, stack(STICK, 1), "19 minecraft:stick"}, {10, stack(OAK_PLANKS, 60), "64 minecraft:oak_planks"}, {1, ItemStack.EMPTY, "0 null"}};
        // One log stays behind as the pattern. So 10 logs with 1 stick in the output make 9 crafts
        // of 2, giving 19. With 60 planks, one craft of 4 reaches the 64 cap. A lone log crafts
        // nothing, and a full or different output blocks crafting.
        for (Object[] c : cases) {
            crafter.setItem(0, stack(OAK_LOG, (int) c[0]));
            crafter.setItem(9, (ItemStack) c[1]);
            tick(5);
            assertEquals(c[2], crafter.getItem(9).toString());
        }
        // A new pattern is matched afresh, not crafted with the cached recipe.
        crafter.setItem(0, stack(OAK_PLANKS, 3));
        crafter.setItem(3, stack(OAK_PLANKS, 3));
        tick(5);
        // Both 3-plank slots keep one each, so 2 crafts of 4 make 8 sticks.
        assertEquals("8 minecraft:stick", crafter.getItem(9).toString());
    }

    @Test
    void pushesBelowThenInFrontThroughFaces() {
        var next = place(POS.relative(SOUTH), NORTH);
        next.setItem(4, stack(OAK_PLANKS, 2));
        next.setItem(5, stack(OAK_PLANKS, 1));
        crafter.setItem(9, stack(OAK_PLANKS, 5));
        tick(1);
        // Only the lowest matching slot took them.
        assertEquals("2 minecraft:oak_planks 6 minecraft:oak_planks", next.getItem(4) + " " + next.getItem(5));
        // The neighbour faces SOUTH, so its front and its bottom expose only output slot 9.
        assertEquals("[9] [9] 1 2", Arrays.toString(next.getSlotsForFace(SOUTH)) + " " + Arrays.toString(next.getSlotsForFace(DOWN))
                + " " + next.getSlotsForFace(UP)[0] + " " + next.getSlotsForFace(WEST)[0]);
        var planks = next.getItem(5);
        // Grid slot 5 cannot be filled through the front or emptied downward, but output slot 9
        // can be emptied downward.
        assertEquals("false false true", next.canPlaceItemThroughFace(5, planks, SOUTH) + " " + next.canTakeItemThroughFace(5, planks, DOWN)
                + " " + next.canTakeItemThroughFace(9, planks, DOWN));
        var below = chest(POS.relative(DOWN));
        var beside = chest(POS.relative(DOWN).relative(EAST));
        for (int slot = 0; slot < 27; slot++) {
            below.setItem(slot, stack(slot < 26 ? STICK : OAK_PLANKS, 60));
        }
        crafter.setItem(9, stack(OAK_PLANKS, 10));
        tick(1);
        // Of the 10 planks, 4 top up the chest below to 64 and the other 6 land in the chest east
        // of it, while the crafter in front stays at 6.
        assertEquals("64 6 6", below.getItem(26).getCount() + " " + beside.getItem(0).getCount() + " " + next.getItem(5).getCount());
    }

    @Test
    void poweredItThrowsStacksOutOfItsFront() {
        recipe(IRON_INGOT, 1, BUCKET, "# #", " # ");
        for (int slot : new int[]{0, 2, 4}) {
            crafter.setItem(slot, stack(IRON_INGOT, 64));
        }
        level.setBlock(POS.relative(EAST), Blocks.REDSTONE_BLOCK.defaultBlockState(), 3);
        // Powered by the redstone block to the east, the crafter throws the cycle's 16 buckets out
        // as one stack.
        tick(5);
        assertTrue(level.getBlockState(POS).getValue(AutoCrafterBlock.POWERED));
        assertEquals("[16 minecraft:bucket]", drops());
        // z 1.1 is just past the south face at z 1, where the front points.
        assertEquals(1.1, level.getEntities().getFirst().getZ(), 1e-9);
    }

    @Test
    void savingAndLoadingKeepsSlotsAndProgress() {
        crafter.setItem(0, stack(OAK_LOG, 10));
        // Three ticks give progress 60, before the fifth tick's craft, so all 10 logs remain.
        tick(3);
        var saved = new CompoundTag();
        crafter.saveWithoutMetadata(saved);
        var loaded = new AutoCrafterBlockEntity(POS, level.getBlockState(POS));
        loaded.loadWithComponents(saved);
        assertEquals("10 minecraft:oak_log 60", loaded.getItem(0) + " " + loaded.getCraftingProgress());
    }

    @Test
    void onlyBreakingDropsTheContents() {
        crafter.setItem(0, stack(OAK_LOG, 10));
        crafter.setRemoved();
        assertEquals("[]", drops());
        // Replacing the block with air drops the first crafter's 10 logs.
        level.setBlock(POS, Blocks.AIR.defaultBlockState(), 3);
        place(POS, NORTH).setItem(0, stack(OAK_LOG, 5));
        // Once the server is halting, removing the second crafter drops nothing, so its 5 logs
        // never appear.
        server.halt(false);
        level.setBlock(POS, Blocks.AIR.defaultBlockState(), 3);
        assertEquals("[10 minecraft:oak_log]", drops());
    }
}
