// Stand-in for Minecraft's FluidState.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

/** The fluid in a block, by its tag; null for none. */
public record FluidState(TagKey<?> tag) {

    public boolean is(TagKey<?> other) {
        return other.equals(tag);
    }
}
