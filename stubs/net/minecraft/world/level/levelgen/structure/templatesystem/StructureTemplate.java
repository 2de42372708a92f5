// Stand-in for Minecraft's StructureTemplate.
package net.minecraft.world.level.levelgen.structure.templatesystem;

/** A structure read from its file: the file's uncompressed content. */
public record StructureTemplate(byte[] data) {
}
