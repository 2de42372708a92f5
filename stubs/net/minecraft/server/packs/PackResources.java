// Stand-in for Minecraft's PackResources, as a pack read from a folder.
package net.minecraft.server.packs;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.IoSupplier;

/** A pack in a folder: its files under {@code assets/<namespace>/<path>} and {@code data/<namespace>/<path>}. */
public class PackResources {

    private final String id;
    private final Path root;

    public PackResources(String id, Path root) {
        this.id = id;
        this.root = root;
    }

    public String packId() {
        return id;
    }

    /** The file's stream under {@code type} ("assets" or "data"), or null where the pack lacks it. */
    public IoSupplier<InputStream> getResource(String type, Identifier location) {
        Path file = root.resolve(type).resolve(location.getNamespace()).resolve(location.getPath());
        return Files.isRegularFile(file) ? () -> Files.newInputStream(file) : null;
    }
}
