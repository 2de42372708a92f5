// Stand-in for Minecraft's Structure.
package net.minecraft.world.level.levelgen.structure;

/** A kind of structure. */
public class Structure {
}
