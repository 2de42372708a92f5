// Stand-in for Minecraft's StructureStart.
package net.minecraft.world.level.levelgen.structure;

/** One placed structure. */
public record StructureStart(Structure getStructure) {
}
