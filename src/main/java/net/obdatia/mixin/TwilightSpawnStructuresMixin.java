package net.obdatia.mixin;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;
import java.util.function.Function;

import net.obdatia.ObdaTia;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.levelgen.structure.StructureStart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import twilightforest.world.components.structures.util.ControlledSpawns;

/**
 * TwilightForest looks up the ControlledSpawns structure starts for a chunk
 * on every call to gatherPotentialSpawns.
 *
 * This mixin remembers, per structure manager, which chunks have NO
 * controlled-spawns start at all and cancels the method outright for them.
 * For chunks that do have starts, the list computed here is handed to the
 * method in place of its own cache lookup.
 *
 * dum_fixes.verifyTfSpawns=true switches to the audit mode instead: nothing
 * is skipped, every call is counted, and for chunks the remember-set claims
 * are structure-free the starts ARE computed and compared -- mismatches are
 * counted and logged.
 *
 * Every injection is require = 0 so a TwilightForest whose internals drifted
 * leaves the pack merely un-improved, never broken.
 */
@Pseudo
@Mixin(targets = "twilightforest.events.EntityEvents", remap = false)
public abstract class TwilightSpawnStructuresMixin {

    /** Distinct chunk keys remembered per structure manager before a reset. */
    @Unique
    private static final int OBDATIA_MAX_CHUNKS = 65536;

    @Unique
    private static final Map<StructureManager, LongOpenHashSet> OBDATIA_NO_TF_STRUCTURE = new WeakHashMap<>();

    /** Carries the starts computed at HEAD over to the redirected lookup on the same thread. */
    @Unique
    private static final ThreadLocal<List<StructureStart>> OBDATIA_FRESH = new ThreadLocal<>();

    /** Audit mode: compute and compare every call instead of skipping. */
    @Unique
    private static final boolean OBDATIA_VERIFY = Boolean.getBoolean("dum_fixes.verifyTfSpawns");

    @Unique
    private static long obdatia$hits, obdatia$misses, obdatia$withStructures, obdatia$mismatches;

    @Inject(method = "gatherPotentialSpawns", at = @At("HEAD"), cancellable = true, require = 0, remap = false)
    private static void obdatia$skipChunksWithoutTfStructures(StructureManager structureManager,
                                                               MobCategory category, BlockPos pos,
                                                               Consumer<?> consumer, CallbackInfo ci) {
        ChunkPos chunk = ChunkPos.containing(pos);
        long key = ChunkPos.pack(chunk.x(), chunk.z());
        boolean known;
        synchronized (OBDATIA_NO_TF_STRUCTURE) {
            LongOpenHashSet none = OBDATIA_NO_TF_STRUCTURE.get(structureManager);
            known = none != null && none.contains(key);
        }

        // Known-empty chunk: nothing to gather. Compute-and-compare instead when verifying.
        if (known && !OBDATIA_VERIFY) {
            ci.cancel();
            return;
        }

        List<StructureStart> starts = structureManager.startsForStructure(chunk, s -> s instanceof ControlledSpawns);
        if (OBDATIA_VERIFY) obdatia$count(known, starts.isEmpty());

        if (starts.isEmpty()) {
            // Remember the chunk as empty. Reset the set rather than evict once it is full.
            synchronized (OBDATIA_NO_TF_STRUCTURE) {
                LongOpenHashSet none = OBDATIA_NO_TF_STRUCTURE.computeIfAbsent(structureManager, k -> new LongOpenHashSet());
                if (none.size() >= OBDATIA_MAX_CHUNKS) none.clear();
                none.add(key);
            }
            ci.cancel();
        } else {
            // Hand the method the exact list it was about to compute itself.
            OBDATIA_FRESH.set(starts);
        }
    }

    /**
     * Returns the starts computed at HEAD if there are any; otherwise falls
     * through to the original cache lookup.
     */
    @Redirect(method = "gatherPotentialSpawns",
            at = @At(value = "INVOKE", target = "Ljava/util/Map;computeIfAbsent(Ljava/lang/Object;Ljava/util/function/Function;)Ljava/lang/Object;"),
            require = 0, remap = false)
    private static Object obdatia$freshStarts(Map<Object, Object> cache, Object key, Function<Object, Object> compute) {
        List<StructureStart> fresh = OBDATIA_FRESH.get();
        if (fresh != null) {
            OBDATIA_FRESH.remove();
            return fresh;
        }
        return cache.computeIfAbsent(key, compute);
    }

    /** Verify mode only. */
    @Unique
    private static synchronized void obdatia$count(boolean known, boolean empty) {
        if (known) {
            obdatia$hits++;
            if (!empty) obdatia$mismatches++; // remember-set claimed it free
        } else {
            obdatia$misses++;
        }
        if (!empty) obdatia$withStructures++;
        long calls = obdatia$hits + obdatia$misses;
        if (calls % 100_000L == 0L) {
            ObdaTia.LOG.info("[dum_fixes] verifyTfSpawns: {} calls, {} answered from memory, {} computed, {} touched a TF structure, {} MISMATCHES",
                    calls, obdatia$hits, obdatia$misses, obdatia$withStructures, obdatia$mismatches);
        }
    }
}
