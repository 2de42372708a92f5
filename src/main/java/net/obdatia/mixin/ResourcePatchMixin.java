/*
 * Hooks the static factory that FallbackResourceManager uses to build each Resource, so
 * ResourcePatches can substitute the content supplier. The pack and metadata supplier are kept as
 * they were.
 */
package net.obdatia.mixin;

import java.io.InputStream;

import net.obdatia.util.ResourcePatches;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.resources.FallbackResourceManager;
import net.minecraft.server.packs.resources.IoSupplier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceMetadata;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets ResourcePatches replace a resource's content as the resource is
 * created; when it returns the stream unchanged, the original path is taken.
 */
@Mixin(FallbackResourceManager.class)
public abstract class ResourcePatchMixin {

    /**
     * Injected at HEAD and cancellable, so setting a return value skips the original factory body
     * entirely.
     */
    @Inject(method = "createResource", at = @At("HEAD"), cancellable = true)
    private static void obdaTia$patched(PackResources pack, Identifier id, IoSupplier<InputStream> stream,
                                         IoSupplier<ResourceMetadata> metadata, CallbackInfoReturnable<Resource> cir) {
        var patched = ResourcePatches.wrap(id, stream);
        // This is a reference comparison. Returning the very same supplier means no patch, and any
        // other object, even an equivalent one, is treated as patched.
        if (patched != stream) {
            cir.setReturnValue(new Resource(pack, patched, metadata));
        }
    }
}
