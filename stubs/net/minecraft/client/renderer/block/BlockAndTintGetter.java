// Stand-in for Minecraft's BlockAndTintGetter.
package net.minecraft.client.renderer.block;

/** A view of blocks that tints can be read from. */
public interface BlockAndTintGetter {
}
