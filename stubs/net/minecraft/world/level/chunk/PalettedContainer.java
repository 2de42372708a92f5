// Stand-in for Minecraft's PalettedContainer.
package net.minecraft.world.level.chunk;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** 4096 values stored as indexes into a palette of the values ever set. */
public class PalettedContainer<T> {

    private final List<T> palette = new ArrayList<>();
    private final int[] ids = new int[4096];

    public PalettedContainer(T fill) {
        palette.add(fill);
    }

    public T get(int index) {
        return palette.get(ids[index]);
    }

    public void set(int index, T value) {
        int id = palette.indexOf(value);
        if (id < 0) {
            id = palette.size();
            palette.add(value);
        }
        ids[index] = id;
    }

    /** False only when no value in the palette matches, so none is held. */
    public boolean maybeHas(Predicate<T> predicate) {
        return palette.stream().anyMatch(predicate);
    }
}
