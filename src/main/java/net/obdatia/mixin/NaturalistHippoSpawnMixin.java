package net.obdatia.mixin;

import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ServerLevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Changes the chunk check in Naturalist's hippo spawn rules while a world is
 * generating: inside a WorldGenRegion only the region's center chunk counts as
 * present. Outside world generation the real check is kept.
 */
@Mixin(targets = "com.crispytwig.naturalist.world.entity.animal.hippo.Hippo", remap = false)
@Pseudo
public abstract class NaturalistHippoSpawnMixin {

    @Redirect(method = "checkHippoSpawnRules",
              remap = false,
              at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/ServerLevelAccessor;hasChunk(II)Z"))
    private static boolean obdaTia$ownChunkDuringWorldgen(ServerLevelAccessor level, int x, int z) {
        if (level instanceof WorldGenRegion region) {
            ChunkPos center = region.getCenter();
            return center.x() == x && center.z() == z;
        }
        return level.hasChunk(x, z);
    }
}
