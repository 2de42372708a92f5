// Stand-in for Minecraft's TemplateSource.
package net.minecraft.world.level.levelgen.structure.templatesystem.loader;

import com.mojang.datafixers.DataFixer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.zip.GZIPInputStream;

import net.minecraft.core.HolderGetter;
import net.minecraft.server.packs.resources.IoSupplier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

/** Reads structure files, stored gzip-compressed as Minecraft stores them. */
public abstract class TemplateSource {

    protected TemplateSource(DataFixer fixerUpper, HolderGetter<Block> blockLookup) {
    }

    /** The structure in the stream, or empty with the error handed to {@code onError}; the flag is not used here. */
    protected Optional<StructureTemplate> load(IoSupplier<InputStream> stream, boolean text, Consumer<Throwable> onError) {
        try (InputStream in = new GZIPInputStream(stream.get())) {
            return Optional.of(new StructureTemplate(in.readAllBytes()));
        } catch (IOException | RuntimeException e) {
            onError.accept(e);
            return Optional.empty();
        }
    }
}
