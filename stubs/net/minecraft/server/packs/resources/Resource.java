// Stand-in for Minecraft's Resource.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.server.packs.PackResources;

/** One copy of a file, as one pack holds it. */
public class Resource {

    private final PackResources source;
    private final IoSupplier<InputStream> streamSupplier;
    /**
     * Stored but never read in this stub, unlike Minecraft's Resource, whose metadata() reads it.
     */
    private final IoSupplier<ResourceMetadata> metadataSupplier;

    public Resource(PackResources source, IoSupplier<InputStream> streamSupplier,
                    IoSupplier<ResourceMetadata> metadataSupplier) {
        this.source = source;
        this.streamSupplier = streamSupplier;
        this.metadataSupplier = metadataSupplier;
    }

    public InputStream open() throws IOException {
        return streamSupplier.get();
    }

    public String sourcePackId() {
        return source.packId();
    }
}
