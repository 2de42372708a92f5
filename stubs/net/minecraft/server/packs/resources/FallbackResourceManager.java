// Stand-in for Minecraft's FallbackResourceManager.
package net.minecraft.server.packs.resources;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackResources;

/** A resource manager over a list of packs, bottom first, of one type ("assets" or "data"). */
public class FallbackResourceManager implements ResourceManager {

    private final String type;
    private final List<PackResources> packs;

    public FallbackResourceManager(String type, List<PackResources> packs) {
        this.type = type;
        this.packs = packs;
    }

    @Override
    public Optional<Resource> getResource(Identifier id) {
        List<Resource> stack = getResourceStack(id);
        return stack.isEmpty() ? Optional.empty() : Optional.of(stack.get(stack.size() - 1));
    }

    @Override
    public List<Resource> getResourceStack(Identifier id) {
        List<Resource> out = new ArrayList<>();
        for (PackResources pack : packs) {
            IoSupplier<InputStream> stream = pack.getResource(type, id);
            // Metadata is always empty here, while Minecraft reads the resource's .mcmeta file
            // from the pack.
            if (stream != null) out.add(createResource(pack, id, stream, () -> ResourceMetadata.EMPTY));
        }
        return out;
    }

    private static Resource createResource(PackResources pack, Identifier id, IoSupplier<InputStream> stream,
                                           IoSupplier<ResourceMetadata> metadata) {
        return new Resource(pack, stream, metadata);
    }
}
