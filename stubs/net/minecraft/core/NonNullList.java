// Stand-in for Minecraft's NonNullList.
package net.minecraft.core;

import java.util.*;

public class NonNullList<E> extends ArrayList<E> {
    public static <E> NonNullList<E> withSize(int size, E defaultValue) {
        // Still resizable, unlike the game's fixed-size list.
        NonNullList<E> list = new NonNullList<>();
        list.addAll(Collections.nCopies(size, Objects.requireNonNull(defaultValue)));
        return list;
    }

    @Override
    public E set(int index, E element) { return super.set(index, Objects.requireNonNull(element)); }
}
