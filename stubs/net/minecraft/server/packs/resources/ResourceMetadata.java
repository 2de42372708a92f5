// Stand-in for Minecraft's ResourceMetadata.
package net.minecraft.server.packs.resources;

/** A resource's .mcmeta sections; none are read here. */
public interface ResourceMetadata {

    ResourceMetadata EMPTY = new ResourceMetadata() {
    };
}
