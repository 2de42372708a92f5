// Stand-in for Minecraft's ResourceManagerTemplateSource.
package net.minecraft.world.level.levelgen.structure.templatesystem.loader;

import com.mojang.datafixers.DataFixer;

import java.util.Optional;

import net.minecraft.core.HolderGetter;
import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

/** Loads structures from the data packs' {@code structure/<path>.nbt} files, topmost copy only. */
public class ResourceManagerTemplateSource extends TemplateSource {

    private ResourceManager resourceManager;
    private final FileToIdConverter fileToIdConverter = new FileToIdConverter("structure", ".nbt");

    public ResourceManagerTemplateSource(DataFixer fixerUpper, ResourceManager resourceManager,
                                         HolderGetter<Block> blockLookup) {
        super(fixerUpper, blockLookup);
        this.resourceManager = resourceManager;
    }

    public Optional<StructureTemplate> load(Identifier id) {
        // Load errors are dropped silently here, whereas Minecraft logs them.
        return resourceManager.getResource(fileToIdConverter.idToFile(id))
                .flatMap(r -> load(r::open, false, e -> { }));
    }
}
