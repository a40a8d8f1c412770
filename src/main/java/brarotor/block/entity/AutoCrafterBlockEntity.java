/*
 * Turns a hand-set 3x3 pattern of ingredients into crafted output automatically on the server, and
 * exposes its ten slots to hoppers and other automation. The static tick first syncs the POWERED
 * block state to the redstone signal. Every fifth tick it calls tryBatchCraft, which matches a
 * crafting recipe and crafts as many times as the grid allows. Every tick it empties the output
 * slot, throwing it out in front when powered or pushing it into a container below or in front
 * when not. The grid accessors clear the recipe cache whenever a grid slot changes, and items,
 * timer and progress are saved and loaded.
 */
package brarotor.block.entity;

import brarotor.BraroTor;
import brarotor.block.AutoCrafterBlock;
import brarotor.block.ModBlockEntities;
import brarotor.block.ModBlocks;
import brarotor.screen.AutoCrafterScreenHandler;

import java.util.List;
import java.util.stream.IntStream;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jetbrains.annotations.Nullable;

public class AutoCrafterBlockEntity extends BlockEntity implements ExtendedMenuProvider<AutoCrafterBlockEntity.SyncData>,
        WorldlyContainer {

    /**
     * Slots 0 to 8 are the crafting grid in row order, matching CraftingInput.of(3, 3, ...); slot
     * 9 is the single output slot.
     */
    public static final int CRAFTING_SLOTS = 9;
    public static final int OUTPUT_SLOT = 9;
    public static final int TOTAL_SLOTS = 10;

    /**
     * Every accessor calls checkAndFixInventory first, so this list is rebuilt empty if it is ever
     * null or not ten long.
     */
    private NonNullList<ItemStack> items = NonNullList.withSize(TOTAL_SLOTS, ItemStack.EMPTY);

    /**
     * Counts ticks up to CRAFTING_COOLDOWN; with a cooldown of 5, a craft attempt happens on every
     * fifth server tick.
     */
    private int craftingTimer = 0;
    private static final int CRAFTING_COOLDOWN = 5;
    private static final int TRANSFER_COOLDOWN = 1;
    /**
     * Percent through the current cooldown: timer times 100 divided by 5, so it reads 20, 40, 60,
     * 80 and then returns to 0 when the attempt fires.
     */
    private int craftingProgress = 0;

    /**
     * With TRANSFER_COOLDOWN of 1 this reaches the limit on every tick, so output is moved every
     * tick.
     */
    private int transferTimer = 0;
    /**
     * Start offset for the slot order getSlotsForFace returns; it stays in 0 to 8 and moves on by
     * one per call.
     */
    private int insertRoundRobin = 0;

    /**
     * Not saved; cleared when a grid slot changes, when the grid is empty, or when assembling
     * fails or gives a different item, and then matched again on the next attempt.
     */
    @Nullable
    private RecipeHolder<CraftingRecipe> cachedRecipe = null;

    public AutoCrafterBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.AUTO_CRAFTER, pos, state);
    }

    /**
     * Counterclockwise turn seen from above, e.g. NORTH gives WEST; vertical facings come back
     * unchanged.
     */
    private Direction getLeftDirection(Direction facing) {
        return switch (facing) {
            case NORTH -> Direction.WEST;
            case SOUTH -> Direction.EAST;
            case WEST -> Direction.SOUTH;
            case EAST -> Direction.NORTH;
            default -> facing;
        };
    }

    /**
     * Clockwise turn seen from above, e.g. NORTH gives EAST; vertical facings come back unchanged.
     */
    private Direction getRightDirection(Direction facing) {
        return switch (facing) {
            case NORTH -> Direction.EAST;
            case SOUTH -> Direction.WEST;
            case WEST -> Direction.NORTH;
            case EAST -> Direction.SOUTH;
            default -> facing;
        };
    }

    /**
     * The top and the three horizontal faces other than the front feed the grid; DOWN and the
     * front face reach only the output slot.
     */
    private boolean isInputSide(Direction side) {
        if (side == Direction.UP) {
            return true;
        }
        Direction facing = getBlockState().getValue(AutoCrafterBlock.FACING);
        return side == getLeftDirection(facing)
                || side == getRightDirection(facing)
                || side == facing.getOpposite();
    }

    /**
     * Rebuilding drops whatever the old list held, so this only repairs a missing or wrongly sized
     * list and never resizes existing contents.
     */
    private void checkAndFixInventory() {
        if (items == null || items.size() != TOTAL_SLOTS) {
            items = NonNullList.withSize(TOTAL_SLOTS, ItemStack.EMPTY);
        }
    }

    /**
     * Runs only on the server. Steps run in order: sync POWERED, step the craft timer, then move
     * output, so a batch crafted this tick can leave on the same tick.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, AutoCrafterBlockEntity entity) {
        if (level.isClientSide()) return;

        entity.checkAndFixInventory();

        boolean hasSignal = level.hasNeighborSignal(pos);
        boolean currentlyPowered = state.getValue(AutoCrafterBlock.POWERED);

        if (hasSignal != currentlyPowered) {
            // Flag 2 sends the new state to clients without a neighbour update; the state is read
            // back so the powered branch below sees the new value.
            level.setBlock(pos, state.setValue(AutoCrafterBlock.POWERED, hasSignal), 2);
            state = level.getBlockState(pos);
        }

        boolean powered = state.getValue(AutoCrafterBlock.POWERED);

        entity.craftingTimer++;
        entity.craftingProgress = Math.min(100, entity.craftingTimer * 100 / CRAFTING_COOLDOWN);

        if (entity.craftingTimer >= CRAFTING_COOLDOWN) {
            entity.craftingTimer = 0;
            entity.craftingProgress = 0;

            // An empty grid drops the cached recipe, so a new pattern is matched again rather than
            // reusing the old recipe.
            boolean hasInput = false;
            for (int i = 0; i < CRAFTING_SLOTS; i++) {
                if (!entity.items.get(i).isEmpty()) { hasInput = true; break; }
            }
            if (!hasInput) {
                entity.cachedRecipe = null;
            } else if (entity.tryBatchCraft(level, pos)) {
                entity.setChanged();
            }
        }

        entity.transferTimer++;
        if (entity.transferTimer >= TRANSFER_COOLDOWN) {
            entity.transferTimer = 0;

            // Runs whether or not a craft happened; the redstone signal decides between throwing
            // items out and filling a container.
            ItemStack outputStack = entity.items.get(OUTPUT_SLOT);
            if (!outputStack.isEmpty()) {
                if (powered) {
                    if (entity.ejectOutput(level, pos, state)) {
                        entity.setChanged();
                    }
                } else {
                    if (entity.transferToAdjacentContainer(level, pos, state)) {
                        entity.setChanged();
                    }
                }
            }
        }
    }

    /**
     * Always empties the whole output slot and returns true whenever it was non-empty.
     */
    private boolean ejectOutput(Level level, BlockPos pos, BlockState state) {
        ItemStack outputStack = items.get(OUTPUT_SLOT);

        if (outputStack.isEmpty()) {
            return false;
        }

        // Get the count of items to eject
        int ejectCount = outputStack.getCount();

        // Get the direction the block is facing (output direction)
        Direction facing = state.getValue(AutoCrafterBlock.FACING);

        // Calculate item entity spawn position (in front of the output)
        double spawnX = pos.getX() + 0.5 + facing.getStepX() * 0.6;
        // With the 0.6 offset from the block centre, items appear 0.1 blocks past the front face,
        // at mid height.
        double spawnY = pos.getY() + 0.5;
        double spawnZ = pos.getZ() + 0.5 + facing.getStepZ() * 0.6;

        // Eject with some velocity in the facing direction
        double velocity = 0.1;

        // Splits the output into entities of at most one full stack each, e.g. 64 items of a
        // 16-stack item give four entities.
        int maxStackSize = outputStack.getMaxStackSize();
        while (ejectCount > 0) {
            int stackSize = Math.min(ejectCount, maxStackSize);
            ItemStack toEject = outputStack.copy();
            toEject.setCount(stackSize);

            ItemEntity itemEntity = new ItemEntity(level, spawnX, spawnY, spawnZ, toEject);
            itemEntity.setDeltaMovement(
                    facing.getStepX() * velocity,
                    level.getRandom().nextDouble() * 0.05,
                    facing.getStepZ() * velocity
            );
            // Uses the standard pickup delay, so the dropped items cannot be picked up straight
            // away.
            itemEntity.setDefaultPickUpDelay();
            level.addFreshEntity(itemEntity);

            outputStack.shrink(stackSize);
            ejectCount -= stackSize;
        }

        return true; // Something was ejected
    }

    /**
     * Tries the block below, then the block in front, and stops once the output is empty.
     */
    private boolean transferToAdjacentContainer(Level level, BlockPos pos, BlockState state) {
        ItemStack outputStack = items.get(OUTPUT_SLOT);
        if (outputStack.isEmpty()) return false;

        int maxExtract = outputStack.getCount(); // Extract all items available
        if (maxExtract <= 0) return false;

        // Check both DOWN and FRONT
        Direction[] transferDirections = {
                Direction.DOWN,
                state.getValue(AutoCrafterBlock.FACING)
        };

        // Each call to transferToContainer shrinks outputStack in place, so the count is read
        // again after each one.
        boolean transferredAny = false;

        for (Direction direction : transferDirections) {
            if (maxExtract <= 0) break;

            BlockPos adjacentPos = pos.relative(direction);
            BlockEntity adjacentBlockEntity = level.getBlockEntity(adjacentPos);

            if (adjacentBlockEntity instanceof Container adjacentContainer) {
                // The call comes before || so it always runs, even when an earlier transfer
                // already set the flag.
                transferredAny = transferToContainer(level, adjacentPos, adjacentContainer, direction, outputStack, maxExtract) || transferredAny;
                maxExtract = outputStack.getCount(); // Update remaining count

                // For a chest that could not take everything, the first other chest found on a
                // horizontal side of it, not counting the crafter's own position or the same
                // container, gets the rest through the same direction.
                if (maxExtract > 0) { // Check for large chests
                    BlockState adjacentState = level.getBlockState(adjacentPos);
                    if (adjacentState.getBlock() instanceof ChestBlock) {
                        Direction[] horizontalDirections = {Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST};
                        for (Direction chestDir : horizontalDirections) {
                            if (outputStack.isEmpty()) break;

                            BlockPos potentialOtherChest = adjacentPos.relative(chestDir);
                            BlockState otherState = level.getBlockState(potentialOtherChest);

                            if (otherState.getBlock() instanceof ChestBlock &&
                                    !potentialOtherChest.equals(pos)) {
                                BlockEntity otherEntity = level.getBlockEntity(potentialOtherChest);
                                if (otherEntity instanceof Container otherContainer &&
                                        otherContainer != adjacentContainer) {

                                    BraroTor.LOGGER.info("[AutoCrafter] Found large chest! Transferring to second half at {}", potentialOtherChest);
                                    transferredAny = transferToContainer(level, potentialOtherChest, otherContainer, direction, outputStack, maxExtract) || transferredAny;
                                    maxExtract = outputStack.getCount();
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        return transferredAny;
    }

    /**
     * Returns true if the container actually changed
     */
    private boolean transferToContainer(Level level, BlockPos containerPos, Container container,
                                        Direction fromDirection, ItemStack outputStack, int maxExtract) {
        if (outputStack.isEmpty() || maxExtract <= 0) return false;

        // The target's face toward the crafter, e.g. pushing DOWN offers items to the lower
        // container's UP face.
        Direction oppositeDir = fromDirection.getOpposite();
        int containerSize = container.getContainerSize();

        BraroTor.LOGGER.info("[AutoCrafter] Transfer to container at {} with {} slots", containerPos, containerSize);

        // Get accessible slots
        int[] accessibleSlots;
        // Each side of a large chest has 27 slots
        boolean isLargeChestPart = (containerSize == 27)
                && level.getBlockState(containerPos).getBlock() instanceof ChestBlock;

        // Any 27-slot chest block takes this path, a single chest included; all its slots are used
        // and the face and placement checks below are skipped.
        if (isLargeChestPart) {
            // For large chest halves, accept ALL slots
            accessibleSlots = IntStream.range(0, containerSize).toArray();
            BraroTor.LOGGER.info("[AutoCrafter] Chest detected (part of possible large chest), using all {} slots", containerSize);
        } else if (container instanceof WorldlyContainer worldlyContainer) {
            accessibleSlots = worldlyContainer.getSlotsForFace(oppositeDir);
        } else {
            accessibleSlots = IntStream.range(0, containerSize).toArray();
        }

        boolean transferredAny = false;

        // Try to insert into existing stacks and empty slots
        for (int slot : accessibleSlots) {
            // Slots are filled in the order given, merging into matching stacks and taking empty
            // ones, until the output runs out.
            if (outputStack.isEmpty()) break; // Fully transferred!

            // For large chests, skip the canPlaceItemThroughFace and canPlaceItem checks
            if (!isLargeChestPart) {
                // Normal container checks
                if (container instanceof WorldlyContainer worldlyContainer) {
                    if (!worldlyContainer.canPlaceItemThroughFace(slot, outputStack, oppositeDir)) {
                        continue;
                    }
                }

                if (!container.canPlaceItem(slot, outputStack)) {
                    continue;
                }
            }

            ItemStack slotStack = container.getItem(slot);

            // An empty slot takes up to the smaller of the item's and the container's stack limit,
            // e.g. 80 items of a 64-stack item put 64 here and carry 16 on.
            if (slotStack.isEmpty()) {
                // Empty slot - insert up to max stack size or all remaining
                int transferAmount = outputStack.getCount(); // Transfer everything we have
                int maxStack = Math.min(outputStack.getMaxStackSize(), container.getMaxStackSize());
                transferAmount = Math.min(transferAmount, maxStack);

                if (transferAmount > 0) {
                    // The inserted stack is a copy, so the container slot and the output slot hold
                    // separate stacks.
                    ItemStack toInsert = outputStack.copy();
                    toInsert.setCount(transferAmount);
                    container.setItem(slot, toInsert);
                    outputStack.shrink(transferAmount);
                    container.setChanged();
                    transferredAny = true;
                    BraroTor.LOGGER.info("[AutoCrafter] \u2705 Inserted {} items into slot {} at {}", transferAmount, slot, containerPos);
                }
            } else if (ItemStack.isSameItemSameComponents(slotStack, outputStack)) {
                // Stackable slot - add up to max
                int maxStack = Math.min(slotStack.getMaxStackSize(), container.getMaxStackSize());
                // Room left in a matching stack, e.g. 50 of 64 leaves 14, and at most that many
                // move over.
                int spaceLeft = maxStack - slotStack.getCount();

                if (spaceLeft > 0) {
                    int actualTransfer = Math.min(outputStack.getCount(), spaceLeft); // Use all we have
                    if (actualTransfer > 0) {
                        // The container's own stack is grown in place, so no setItem call is made
                        // for merges.
                        slotStack.grow(actualTransfer);
                        outputStack.shrink(actualTransfer);
                        container.setChanged();
                        transferredAny = true;
                    }
                }
            }
        }

        return transferredAny;
    }

    /**
     * Crafts a whole batch at once, always leaving one item in every non-empty grid slot as the
     * pattern, and returns true only when something was crafted.
     */
    private boolean tryBatchCraft(Level level, BlockPos pos) {
        checkAndFixInventory();

        ItemStack resultStack = this.items.get(OUTPUT_SLOT);
        // An empty output slot is bounded later by the result's stack size.
        int maxStackSize = resultStack.getMaxStackSize();

        // A full output slot skips the attempt before any recipe work.
        if (!resultStack.isEmpty() && resultStack.getCount() >= maxStackSize) {
            return false;
        }

        CraftingInput craftingInput = createCraftingInput();
        if (craftingInput.isEmpty()) return false;

        if (this.cachedRecipe == null) {
            List<RecipeHolder<CraftingRecipe>> allMatches;
            try {
                // Any failure, the cast included, is logged and the attempt is skipped without
                // touching the cache.
                RecipeManager recipeManager = (RecipeManager) level.recipeAccess();
                allMatches = recipeManager.getAllMatches(RecipeType.CRAFTING, craftingInput, level).toList();
            } catch (Throwable t) {
                BraroTor.LOGGER.warn("[AutoCrafter] Recipe matching failed at {}", pos, t);
                return false;
            }
            if (allMatches.isEmpty()) {
                this.cachedRecipe = null;
                return false;
            }

            // When output already exists, the first matching recipe whose result stacks with it is
            // chosen; if none does, nothing is crafted and the cache stays empty.
            if (!resultStack.isEmpty()) {
                RecipeHolder<CraftingRecipe> found = null;
                for (RecipeHolder<CraftingRecipe> r : allMatches) {
                    ItemStack testResult = r.value().assemble(craftingInput);
                    if (ItemStack.isSameItemSameComponents(testResult, resultStack)) {
                        found = r;
                        break;
                    }
                }
                if (found == null) return false;
                this.cachedRecipe = found;
            } else {
                // With an empty output, the first match wins when a grid fits more than one
                // recipe.
                this.cachedRecipe = allMatches.getFirst();
            }
        }

        if (this.cachedRecipe == null) return false;

        ItemStack sampleResult;
        try {
            // The cached recipe is assembled fresh against the current grid each time, so the
            // result follows component changes in the ingredients.
            sampleResult = this.cachedRecipe.value().assemble(craftingInput);
        } catch (Throwable t) {
            BraroTor.LOGGER.warn("[AutoCrafter] Recipe assemble failed at {}, clearing cache", pos, t);
            this.cachedRecipe = null;
            return false;
        }

        if (sampleResult.isEmpty()) {
            this.cachedRecipe = null;
            return false;
        }

        // The cache can outlive the output contents, so a result that no longer stacks with the
        // output clears it.
        if (!resultStack.isEmpty() && !ItemStack.isSameItemSameComponents(sampleResult, resultStack)) {
            this.cachedRecipe = null;
            return false;
        }

        // Each non-empty slot allows count minus one crafts, e.g. counts 5, 3 and 10 allow 2; any
        // slot holding exactly 1 blocks crafting.
        int maxCrafts = Integer.MAX_VALUE;
        for (int i = 0; i < CRAFTING_SLOTS; i++) {
            ItemStack ingredient = this.items.get(i);
            if (!ingredient.isEmpty()) {
                maxCrafts = Math.min(maxCrafts, ingredient.getCount() - 1);
            }
        }
        if (maxCrafts == Integer.MAX_VALUE || maxCrafts <= 0) return false;

        // Also capped by output room, e.g. 60 of 64 with 4 per craft allows 1 craft; an empty
        // output with 4 per craft allows 64 / 4 = 16.
        if (!resultStack.isEmpty()) {
            int spaceLeft = maxStackSize - resultStack.getCount();
            maxCrafts = Math.min(maxCrafts, spaceLeft / sampleResult.getCount());
        } else {
            maxCrafts = Math.min(maxCrafts, sampleResult.getMaxStackSize() / sampleResult.getCount());
        }
        if (maxCrafts <= 0) return false;

        // Since maxCrafts is at most count minus one for every non-empty slot, each slot shrinks
        // by exactly maxCrafts and keeps at least one item.
        for (int i = 0; i < CRAFTING_SLOTS; i++) {
            ItemStack slotStack = this.items.get(i);
            if (!slotStack.isEmpty()) {
                int shrinkAmount = Math.min(maxCrafts, slotStack.getCount() - 1);
                if (shrinkAmount > 0) {
                    slotStack.shrink(shrinkAmount);
                }
            }
        }

        // Output grows by result count times crafts, e.g. 4 per craft times 16 crafts is 64.
        int totalOutput = sampleResult.getCount() * maxCrafts;
        if (resultStack.isEmpty()) {
            ItemStack out = sampleResult.copy();
            out.setCount(totalOutput);
            this.items.set(OUTPUT_SLOT, out);
        } else {
            resultStack.grow(totalOutput);
        }

        // Remainders such as empty bottles have no slot here, so they drop at the crafter.
        for (ItemStack remainder : this.cachedRecipe.value().getRemainingItems(craftingInput)) {
            // Remainders for one craft are multiplied by the batch size, e.g. three crafts with
            // one bucket left over drop a stack of three, at the crafter's centre.
            if (!remainder.isEmpty()) {
                remainder.setCount(remainder.getCount() * maxCrafts);
                level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, remainder));
            }
        }

        return true;
    }

    /**
     * The input holds the grid's own stacks, not copies, with EMPTY in place of any null.
     */
    private CraftingInput createCraftingInput() {
        checkAndFixInventory();
        NonNullList<ItemStack> input = NonNullList.withSize(CRAFTING_SLOTS, ItemStack.EMPTY);
        for (int i = 0; i < CRAFTING_SLOTS; i++) {
            ItemStack stack = this.items.get(i);
            input.set(i, stack == null ? ItemStack.EMPTY : stack);
        }
        return CraftingInput.of(3, 3, input);
    }

    public int getCraftingProgress() {
        return craftingProgress;
    }

    @Override
    public int getContainerSize() { return TOTAL_SLOTS; }

    /**
     * Checks all ten slots, the output included.
     */
    @Override
    public boolean isEmpty() {
        checkAndFixInventory();
        for (int i = 0; i < TOTAL_SLOTS; i++) {
            ItemStack stack = this.items.get(i);
            if (stack != null && !stack.isEmpty()) return false;
        }
        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        checkAndFixInventory();
        if (slot < 0 || slot >= TOTAL_SLOTS) return ItemStack.EMPTY;
        ItemStack stack = this.items.get(slot);
        return stack == null ? ItemStack.EMPTY : stack;
    }

    /**
     * Only a grid removal clears the recipe cache; taking output leaves it in place.
     */
    @Override
    public ItemStack removeItem(int slot, int amount) {
        checkAndFixInventory();
        if (slot < 0 || slot >= TOTAL_SLOTS) return ItemStack.EMPTY;
        ItemStack result = ContainerHelper.removeItem(this.items, slot, amount);
        if (!result.isEmpty()) {
            if (slot < CRAFTING_SLOTS) this.cachedRecipe = null;
            this.setChanged();
        }
        return result;
    }

    /**
     * Clears the cache for any grid slot, even an empty one, and does not mark the entity changed.
     */
    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        checkAndFixInventory();
        if (slot < 0 || slot >= TOTAL_SLOTS) return ItemStack.EMPTY;
        if (slot < CRAFTING_SLOTS) this.cachedRecipe = null;
        return ContainerHelper.takeItem(this.items, slot);
    }

    /**
     * The stack is clamped to the container's limit after being stored; any grid write clears the
     * cache, even with the same item.
     */
    @Override
    public void setItem(int slot, ItemStack stack) {
        checkAndFixInventory();
        if (slot < 0 || slot >= TOTAL_SLOTS) return;
        this.items.set(slot, stack == null ? ItemStack.EMPTY : stack);
        if (stack != null && !stack.isEmpty()) {
            stack.limitSize(this.getMaxStackSize(stack));
        }
        if (slot < CRAFTING_SLOTS) this.cachedRecipe = null;
        this.setChanged();
    }

    /**
     * Valid only while this entity is still the one at its position and the player is within 8
     * blocks of the centre (64 is 8 squared).
     */
    @Override
    public boolean stillValid(Player player) {
        if (this.level == null) return false;
        if (this.level.getBlockEntity(this.worldPosition) != this) return false;
        return player.distanceToSqr(this.worldPosition.getX() + 0.5,
                this.worldPosition.getY() + 0.5,
                this.worldPosition.getZ() + 0.5) <= 64.0;
    }

    /**
     * Also resets the craft timer and progress; transferTimer and insertRoundRobin keep their
     * values.
     */
    @Override
    public void clearContent() {
        checkAndFixInventory();
        for (int i = 0; i < TOTAL_SLOTS; i++) {
            this.items.set(i, ItemStack.EMPTY);
        }
        this.cachedRecipe = null;
        this.craftingTimer = 0;
        this.craftingProgress = 0;
    }

    /**
     * Input faces get all nine grid slots in rotated order, e.g. offset 2 gives 2 to 8 then 0 and
     * 1, and the offset moves on each call; other faces get only the output slot.
     */
    @Override
    public int[] getSlotsForFace(Direction side) {
        if (isInputSide(side)) {
            int[] slots = new int[CRAFTING_SLOTS];
            for (int i = 0; i < CRAFTING_SLOTS; i++) {
                slots[i] = (insertRoundRobin + i) % CRAFTING_SLOTS;
            }
            insertRoundRobin = (insertRoundRobin + 1) % CRAFTING_SLOTS;
            return slots;
        }
        return new int[]{OUTPUT_SLOT};
    }

    /**
     * Automation can only top up a grid slot that already holds the same item, is not full, and
     * holds no more than any other slot with that item; e.g. with two stick slots at 3 and 5, only
     * the 3 accepts.
     */
    @Override
    public boolean canPlaceItemThroughFace(int slot, ItemStack stack, @Nullable Direction dir) {
        if (dir == null) return false;
        if (!isInputSide(dir)) return false;
        if (slot < 0 || slot >= CRAFTING_SLOTS) return false;

        ItemStack slotStack = this.items.get(slot);

        if (slotStack.isEmpty()) {
            return false;
        }

        if (!ItemStack.isSameItemSameComponents(slotStack, stack)) {
            return false;
        }

        if (slotStack.getCount() >= slotStack.getMaxStackSize()) {
            return false;
        }

        int currentCount = slotStack.getCount();
        int minCount = Integer.MAX_VALUE;
        for (int i = 0; i < CRAFTING_SLOTS; i++) {
            ItemStack otherStack = this.items.get(i);
            if (!otherStack.isEmpty() && ItemStack.isSameItemSameComponents(otherStack, stack)) {
                minCount = Math.min(minCount, otherStack.getCount());
            }
        }

        return currentCount <= minCount;
    }

    /**
     * Returns the first non-full grid slot holding the same item, otherwise the first empty grid
     * slot, or -1 when there is neither.
     */
    public int getPreferredSlotForItem(ItemStack stack) {
        int firstEmpty = -1;

        for (int i = 0; i < CRAFTING_SLOTS; i++) {
            ItemStack slotStack = this.items.get(i);

            if (slotStack.isEmpty()) {
                if (firstEmpty == -1) {
                    firstEmpty = i;
                }
            } else if (ItemStack.isSameItemSameComponents(slotStack, stack)) {
                if (slotStack.getCount() < slotStack.getMaxStackSize()) {
                    return i;
                }
            }
        }

        return firstEmpty;
    }

    /**
     * Any face may take from the output slot only, and only a non-empty stack.
     */
    @Override
    public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction dir) {
        if (stack == null || stack.isEmpty()) {
            return false;
        }
        return slot == OUTPUT_SLOT;
    }

    /**
     * Writes the ten slots plus the timer and progress under the keys that loadAdditional reads
     * back.
     */
    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        checkAndFixInventory();
        ContainerHelper.saveAllItems(output, this.items);
        output.putInt("CraftingTimer", craftingTimer);
        output.putInt("CraftingProgress", craftingProgress);
    }

    /**
     * Loading into a fresh list first means slots missing from the saved data end up EMPTY instead
     * of keeping old contents; missing counters default to 0.
     */
    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        NonNullList<ItemStack> tempItems = NonNullList.withSize(TOTAL_SLOTS, ItemStack.EMPTY);
        ContainerHelper.loadAllItems(input, tempItems);
        this.checkAndFixInventory();
        for (int i = 0; i < TOTAL_SLOTS; i++) {
            ItemStack stack = tempItems.get(i);
            this.items.set(i, stack == null ? ItemStack.EMPTY : stack);
        }
        craftingTimer = input.getIntOr("CraftingTimer", 0);
        craftingProgress = input.getIntOr("CraftingProgress", 0);
        // cachedRecipe is not persisted; it is re-matched lazily on the next craft attempt
    }

    @Override
    public SyncData getScreenOpeningData(ServerPlayer player) {
        // The client gets the position and a one-time progress value when the screen opens,
        // encoded by SyncData.STREAM_CODEC.
        return new SyncData(this.worldPosition, this.craftingProgress);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.brarotor.auto_crafter");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int syncId, Inventory playerInventory, Player player) {
        // The menu is built over this entity, so screen slots read and write the same item list.
        return new AutoCrafterScreenHandler(syncId, playerInventory, this);
    }

    /**
     * Drops contents only on the server, while the server is running, and when the block at this
     * position is no longer the auto crafter; otherwise items stay in the entity. Errors are
     * logged, and the super call always runs afterwards.
     */
    @Override
    public void setRemoved() {
        try {
            // Skip dropping while the server is stopped
            if (this.level != null && !this.level.isClientSide()
                    && (this.level.getServer() == null || !this.level.getServer().isStopped())) {
                // Only drop items if the block is actually being broken
                BlockState stateAtPos = this.level.getBlockState(this.worldPosition);
                if (!stateAtPos.is(ModBlocks.AUTO_CRAFTER)) {
                    Containers.dropContents(this.level, this.worldPosition, this);
                }
            }
        } catch (Throwable t) {
            // Never let setRemoved() propagate an error
            BraroTor.LOGGER.error("[AutoCrafter] Error in setRemoved at {}", this.worldPosition, t);
        }
        super.setRemoved();
    }

    /**
     * The codec writes the position and then the progress as a VarInt, and reads them back in the
     * same order.
     */
    public record SyncData(BlockPos pos, int craftingProgress) {
        public static final StreamCodec<RegistryFriendlyByteBuf, SyncData> STREAM_CODEC = StreamCodec.composite(
                BlockPos.STREAM_CODEC, SyncData::pos,
                ByteBufCodecs.VAR_INT, SyncData::craftingProgress,
                SyncData::new
        );
    }
}
