// Stand-in for Minecraft's CompoundTag, as a ValueOutput and ValueInput.
package net.minecraft.nbt;

import java.util.*;

import net.minecraft.world.level.storage.*;

/**
 * Stores any object unencoded; the game's CompoundTag holds only tags.
 */
public class CompoundTag implements ValueOutput, ValueInput {
    private final Map<String, Object> values = new HashMap<>();

    public void putInt(String key, int value) { values.put(key, value); }

    public <T> void store(String key, T value) { values.put(key, value); }

    public int getIntOr(String key, int defaultValue) { return values.get(key) instanceof Integer value ? value : defaultValue; }

    @SuppressWarnings("unchecked")
    public <T> Optional<T> read(String key) { return Optional.ofNullable((T) values.get(key)); }
}
