// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

/** A kind of block: whether it is solid and which fluid (if any) fills it. */
public class Block {

    private final String name;
    private final BlockState state;

    public Block(String name, boolean solid, TagKey<?> fluid) {
        this.name = name;
        this.state = new BlockState(this, solid, fluid);
    }

    public BlockState defaultBlockState() {
        return state;
    }

    @Override
    public String toString() {
        return "Block{" + name + "}";
    }
}
