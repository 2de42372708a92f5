// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.tags.FluidTags;

/** The blocks the stand-ins and tests build worlds from. */
public final class Blocks {

    public static final Block AIR = new Block("air", false, null);
    public static final Block STONE = new Block("stone", true, null);
    public static final Block WATER = new Block("water", false, FluidTags.WATER);

    private Blocks() {
    }
}
