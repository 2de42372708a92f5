// Stand-in for Cube Animals' CrocodileEntity (Cube Animals is not served here).
package net.suprk.ufauna.entity.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/** A crocodile, standing on a block of its level. */
public class CrocodileEntity {

    private final Level level;
    public BlockPos onPos;

    public CrocodileEntity(Level level, BlockPos onPos) {
        this.level = level;
        this.onPos = onPos;
    }

    public Level level() {
        return level;
    }

    public BlockPos getOnPos() {
        return onPos;
    }
}
