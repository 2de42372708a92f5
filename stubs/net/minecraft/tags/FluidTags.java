// Stand-in for Minecraft's FluidTags.
package net.minecraft.tags;

import net.minecraft.world.level.material.FluidState;

/** The fluid tags the fixes test for. */
public final class FluidTags {

    public static final TagKey<FluidState> WATER = new TagKey<>("minecraft:water");

    private FluidTags() {
    }
}
