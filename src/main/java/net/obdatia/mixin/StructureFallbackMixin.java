package net.obdatia.mixin;

import com.mojang.datafixers.DataFixer;

import java.util.List;
import java.util.Optional;

import net.obdatia.ObdaTia;
import net.minecraft.core.HolderGetter;
import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.loader.ResourceManagerTemplateSource;
import net.minecraft.world.level.levelgen.structure.templatesystem.loader.TemplateSource;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * When a structure file exists in several packs and the topmost copy cannot be
 * read, falls back to the next readable copy below it instead of failing.
 * Logs which copy was used and which ones were unreadable.
 */
@Mixin(ResourceManagerTemplateSource.class)
public abstract class StructureFallbackMixin extends TemplateSource {

    protected StructureFallbackMixin(DataFixer fixer, HolderGetter<Block> blocks) {
        super(fixer, blocks);
    }

    @Shadow
    private ResourceManager resourceManager;

    @Shadow
    @Final
    private FileToIdConverter fileToIdConverter;

    @Inject(method = "load(Lnet/minecraft/resources/Identifier;)Ljava/util/Optional;",
            at = @At("HEAD"), cancellable = true)
    private void obdaTia$skipCorruptFiles(Identifier id, CallbackInfoReturnable<Optional<StructureTemplate>> cir) {
        List<Resource> stack = resourceManager.getResourceStack(fileToIdConverter.idToFile(id));
        if (stack.size() < 2) return; // nothing to fall back onto

        // Walk down from the topmost copy until one of them parses.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Resource r = stack.get(i);
            Throwable[] error = new Throwable[1];
            Optional<StructureTemplate> t = load(r::open, false, e -> error[0] = e);
            if (t.isPresent()) {
                if (i < stack.size() - 1) {
                    ObdaTia.LOG.info("structure {}: using the copy from {} (the one above it is unreadable)",
                            id, r.sourcePackId());
                }
                cir.setReturnValue(t);
                return;
            }
            ObdaTia.LOG.warn("structure {} from {} is unreadable ({}), trying the pack below",
                    id, r.sourcePackId(), String.valueOf(error[0]));
        }
    }
}
