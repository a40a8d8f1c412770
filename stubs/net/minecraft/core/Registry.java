// Stand-in for Minecraft's Registry: values by id.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

public class Registry<T> {
    private final Map<Identifier, T> byId = new HashMap<>();

    public static <T> T register(Registry<? super T> registry, Identifier id, T value) {
        // Overwrites a repeated id, whereas the game rejects duplicates.
        registry.byId.put(id, value);
        return value;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        return register(registry, key.identifier(), value);
    }

    public T getValue(Identifier id) { return byId.get(id); }
}
