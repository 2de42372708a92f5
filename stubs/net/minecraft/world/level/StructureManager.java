// Stand-in for Minecraft's StructureManager.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

/** The structures started in each chunk. */
public class StructureManager {

    /**
     * Starts live only in this map, whereas Minecraft looks them up through the chunk's structure
     * references.
     */
    private final Map<ChunkPos, List<StructureStart>> starts = new HashMap<>();

    public void addStart(ChunkPos chunk, StructureStart start) {
        starts.computeIfAbsent(chunk, k -> new ArrayList<>()).add(start);
    }

    /** The chunk's starts whose structure matches. */
    public List<StructureStart> startsForStructure(ChunkPos chunk, Predicate<Structure> predicate) {
        return starts.getOrDefault(chunk, List.of()).stream().filter(s -> predicate.test(s.getStructure())).toList();
    }
}
