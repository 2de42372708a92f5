// Stand-in for Minecraft's IoSupplier.
package net.minecraft.server.packs.resources;

import java.io.IOException;

/** Supplies a value, such as a file's stream, that may fail to be read. */
@FunctionalInterface
public interface IoSupplier<T> {

    T get() throws IOException;
}
