/*
 * Tests fixes to Twilight Forest's world code by counting the work behind each answer as well as
 * checking the answer itself. The work counted is how often a biome generator runs, how many
 * blocks are read and how many structure lookups are made. Each test wraps that collaborator in a
 * counting override or lambda, calls the patched method, and asserts both the result and the
 * count.
 */
package net.obdatia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

import org.junit.jupiter.api.Test;

import twilightforest.asmhooks.BlockHooks;
import twilightforest.block.CloudBlock;
import twilightforest.events.EntityEvents;
import twilightforest.world.components.layer.vanillalegacy.area.LazyArea;
import twilightforest.world.components.structures.util.ControlledSpawns;

/** The fixes to Twilight Forest's world code. */
class TwilightWorldFixesTest {

    @Test
    void biomeLayerCachesAllButTheVoid() {
        ResourceKey<Biome> plains = new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", "plains"));
        AtomicInteger asked = new AtomicInteger();
        // The generator counts its calls and returns the void biome only for x 9.
        LazyArea area = new LazyArea((x, z) -> {
            asked.incrementAndGet();
            return x == 9 ? Biomes.THE_VOID : plains;
        }, 1);

        // The repeated (1,1) is served from the cache, so three answers cost only two generator
        // calls.
        assertEquals(List.of(plains, plains, plains), List.of(area.getBiome(1, 1), area.getBiome(2, 2), area.getBiome(1, 1)));
        assertEquals(2, asked.get());
        area.getBiome(9, 0);
        assertEquals(Biomes.THE_VOID, area.getBiome(9, 0));
        // Both (9,0) calls reach the generator, 2 + 2 = 4, because a void answer is not kept.
        assertEquals(4, asked.get());
    }

    @Test
    void rainUnderCloudsSkipsTheWalkWhereNoSectionHoldsOne() {
        AtomicInteger reads = new AtomicInteger();
        Level level = new Level() {
            @Override
            public BlockState getBlockState(BlockPos pos) {
                reads.incrementAndGet();
                return super.getBlockState(pos);
            }
        };
        // A cloud block at height 100 above x 0, z 0.
        level.setBlock(new BlockPos(0, 100, 0), new CloudBlock("cloud").defaultBlockState());
        // Column x 40 holds stone at y 0 but no cloud anywhere.
        level.setBlock(new BlockPos(40, 0, 0), Blocks.STONE.defaultBlockState());

        // Below the cloud at (0,80,0), the hook reports rain even though the first argument is
        // false.
        assertTrue(BlockHooks.isRainingAt(false, level, new BlockPos(0, 80, 0)));
        // Reset so that only the reads from the next call are counted.
        reads.set(0);
        assertFalse(BlockHooks.isRainingAt(false, level, new BlockPos(40, 80, 0)));
        // No block state was read for the cloudless column, so the walk up that column was
        // skipped.
        assertEquals(0, reads.get());
        // A true first argument stays true for the same column.
        assertTrue(BlockHooks.isRainingAt(true, level, new BlockPos(40, 80, 0)));
    }

    /**
     * A structure that lists kobolds and redcaps as its controlled spawns.
     */
    static final class Tower extends Structure implements ControlledSpawns {
        @Override
        public List<String> getSpawnableList(MobCategory category) {
            return List.of("twilightforest:kobold", "twilightforest:redcap");
        }
    }

    @Test
    void spawnStructuresRemembersChunksWithoutThem() {
        AtomicInteger lookups = new AtomicInteger();
        StructureManager manager = new StructureManager() {
            @Override
            public List<StructureStart> startsForStructure(ChunkPos chunk, Predicate<Structure> predicate) {
                lookups.incrementAndGet();
                return super.startsForStructure(chunk, predicate);
            }
        };
        // The only structure start sits in chunk (1,0), which covers blocks x 16 to 31.
        manager.addStart(new ChunkPos(1, 0), new StructureStart(new Tower()));
        List<String> spawns = new ArrayList<>();

        EntityEvents.gatherPotentialSpawns(manager, MobCategory.MONSTER, new BlockPos(1, 64, 1), spawns::add);
        EntityEvents.gatherPotentialSpawns(manager, MobCategory.MONSTER, new BlockPos(5, 64, 5), spawns::add);
        assertEquals(List.of(), spawns);
        // Both positions lie in chunk (0,0), since 1>>4 and 5>>4 are 0; the first call finds no
        // start and the second reuses that answer, so one lookup serves both.
        assertEquals(1, lookups.get());
        EntityEvents.gatherPotentialSpawns(manager, MobCategory.MONSTER, new BlockPos(20, 64, 1), spawns::add);
        // (20,64,1) is in chunk (1,0), since 20>>4 = 1, so the tower's spawn list is gathered.
        assertEquals(new Tower().getSpawnableList(MobCategory.MONSTER), spawns);
    }
}
