// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import java.util.*;

public interface Component {
    /**
     * Translations are filled in by hand.
     */
    Map<String, String> TEXTS = new HashMap<>();

    String getString();

    static Component translatable(String key) { return () -> TEXTS.getOrDefault(key, key); }
}
