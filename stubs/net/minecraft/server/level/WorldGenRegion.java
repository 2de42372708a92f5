// Stand-in for Minecraft's WorldGenRegion.
package net.minecraft.server.level;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

/** The part of a world a generating chunk may reach: the chunks within a radius of its center. */
public class WorldGenRegion extends Level {

    private final ChunkPos center;
    private final int radius;

    public WorldGenRegion(ChunkPos center, int radius) {
        this.center = center;
        this.radius = radius;
    }

    public ChunkPos getCenter() {
        return center;
    }

    @Override
    public boolean hasChunk(int x, int z) {
        return Math.abs(x - center.x()) <= radius && Math.abs(z - center.z()) <= radius;
    }
}
