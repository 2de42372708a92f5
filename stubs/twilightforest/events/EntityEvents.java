// Stand-in for Twilight Forest's EntityEvents.
package twilightforest.events;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.levelgen.structure.StructureStart;

import twilightforest.world.components.structures.util.ControlledSpawns;

/** Twilight Forest's entity event handlers. */
public final class EntityEvents {

    private EntityEvents() {
    }

    /** Hands the consumer what the position's ControlledSpawns structures spawn, looked up anew on every call. */
    public static void gatherPotentialSpawns(StructureManager structureManager, MobCategory category, BlockPos pos,
                                             Consumer<String> consumer) {
        Map<ChunkPos, List<StructureStart>> starts = new HashMap<>();
        List<StructureStart> found = starts.computeIfAbsent(ChunkPos.containing(pos),
                chunk -> structureManager.startsForStructure(chunk, s -> s instanceof ControlledSpawns));
        for (StructureStart start : found) {
            ((ControlledSpawns) start.getStructure()).getSpawnableList(category).forEach(consumer);
        }
    }
}
