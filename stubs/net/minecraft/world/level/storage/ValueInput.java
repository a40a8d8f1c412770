// Stand-in for Minecraft's ValueInput.
package net.minecraft.world.level.storage;

import java.util.*;

public interface ValueInput {
    int getIntOr(String key, int defaultValue);

    <T> Optional<T> read(String key);
}
