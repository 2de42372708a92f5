// Stand-in for Minecraft's FileToIdConverter.
package net.minecraft.resources;

/** Turns an id into the file that holds it: {@code prefix/path.extension}. */
public record FileToIdConverter(String prefix, String extension) {

    public Identifier idToFile(Identifier id) {
        return Identifier.fromNamespaceAndPath(id.getNamespace(), prefix + "/" + id.getPath() + extension);
    }
}
