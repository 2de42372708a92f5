package net.obdatia.mixin;

import it.unimi.dsi.fastutil.HashCommon;

import net.obdatia.ObdaTia;
import net.obdatia.util.BiomeCacheEntry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import twilightforest.world.components.layer.vanillalegacy.Area;

/**
 * Replaces the biome cache of TwilightForest's legacy LazyArea with a
 * direct-mapped table keyed by packed position, sized well above maxCache.
 * Results other than THE_VOID are cached; THE_VOID is recomputed each time.
 *
 * dum_fixes.verifyTfBiomes=true compares each cache hit against a fresh
 * transformer lookup and periodically logs the counts.
 */
@Pseudo
@Mixin(targets = "twilightforest.world.components.layer.vanillalegacy.area.LazyArea", remap = false)
public abstract class TwilightLazyAreaMixin {

    @Shadow(remap = false)
    @Final
    private Area transformer;
    @Shadow(remap = false)
    @Final
    private int maxCache;

    @Unique
    private BiomeCacheEntry[] obdatia$table;
    @Unique
    private int obdatia$mask;

    @Unique
    private static final boolean OBDATIA_VERIFY = Boolean.getBoolean("dum_fixes.verifyTfBiomes");
    @Unique
    private static final ThreadLocal<Boolean> OBDATIA_VERIFYING = ThreadLocal.withInitial(() -> false);
    @Unique
    private static long obdatia$calls, obdatia$hits, obdatia$mismatches;

    @Inject(method = "<init>", at = @At("RETURN"), require = 0, remap = false)
    private void obdatia$initTable(CallbackInfo ci) {
        // 16x maxCache rounded up to a power of two, at least 8192 entries.
        int size = Math.max(8192, Integer.highestOneBit(Math.max(1, maxCache) * 16 - 1) << 1);
        obdatia$table = new BiomeCacheEntry[size];
        obdatia$mask = size - 1;
    }

    @Inject(method = "getBiome", at = @At("HEAD"), cancellable = true, require = 0, remap = false)
    private void obdatia$getBiome(int x, int z, CallbackInfoReturnable<ResourceKey<Biome>> cir) {
        BiomeCacheEntry[] table = obdatia$table;
        if (table == null) return; // table not initialised: fall through to the original body
        long key = ChunkPos.pack(x, z);
        int idx = (int) HashCommon.mix(key) & obdatia$mask;
        BiomeCacheEntry e = table[idx];
        if (e != null && e.key == key) {
            if (OBDATIA_VERIFY && !OBDATIA_VERIFYING.get()) {
                OBDATIA_VERIFYING.set(true);
                try {
                    obdatia$count(true, e.biome != transformer.getBiome(x, z));
                } finally {
                    OBDATIA_VERIFYING.set(false);
                }
            }
            cir.setReturnValue(e.biome);
            return;
        }
        ResourceKey<Biome> computed = transformer.getBiome(x, z);
        if (computed != Biomes.THE_VOID) // void results stay uncached and are recomputed on the next lookup
            table[idx] = new BiomeCacheEntry(key, computed);
        if (OBDATIA_VERIFY)
            obdatia$count(false, false);
        cir.setReturnValue(computed);
    }

    @Unique
    private static synchronized void obdatia$count(boolean hit, boolean mismatch) {
        obdatia$calls++;
        if (hit) obdatia$hits++;
        if (mismatch) obdatia$mismatches++;
        if (obdatia$calls % 2_000_000 == 0)
            ObdaTia.LOG.info("[dum_fixes] verifyTfBiomes: {} lookups, {} cache hits, {} MISMATCHES",
                    obdatia$calls, obdatia$hits, obdatia$mismatches);
    }
}
