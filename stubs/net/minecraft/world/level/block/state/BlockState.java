// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;

/** A block as placed in the world. */
public final class BlockState {

    private final Block block;
    private final boolean solid;
    private final FluidState fluid;

    public BlockState(Block block, boolean solid, TagKey<?> fluid) {
        this.block = block;
        this.solid = solid;
        this.fluid = new FluidState(fluid);
    }

    public Block getBlock() {
        return block;
    }

    public boolean isSolid() {
        return solid;
    }

    /**
     * Only Blocks.AIR counts, unlike Minecraft, where cave air and void air are air too.
     */
    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public FluidState getFluidState() {
        return fluid;
    }
}
