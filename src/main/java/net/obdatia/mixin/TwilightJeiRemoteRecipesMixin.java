package net.obdatia.mixin;

import mezz.jei.common.Internal;

import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.world.item.crafting.RecipeManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Lets TF's JEI recipe registration run on a client without an integrated
 * server.
 *
 * Two redirects, both leaving behavior unchanged when an integrated server exists:
 * - skip the null-server guard so registration proceeds on remote clients;
 * - otherwise build a client-side recipe manager and fill it from JEI's
 *   client-synced recipes, when there are any.
 */
@Pseudo
@Mixin(targets = "twilightforest.compat.jei.JEICompat", remap = false)
public abstract class TwilightJeiRemoteRecipesMixin {

    @Redirect(method = "registerRecipes", remap = false, at = @At(value = "INVOKE",
            target = "Ljava/util/Objects;requireNonNull(Ljava/lang/Object;)Ljava/lang/Object;", ordinal = 0))
    private Object obdaTia$allowRemoteClient(Object server) {
        return server; // a null integrated server is no longer fatal here
    }

    @Redirect(method = "registerRecipes", remap = false,
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/client/server/IntegratedServer;getRecipeManager()Lnet/minecraft/world/item/crafting/RecipeManager;"))
    private RecipeManager obdaTia$recipesOnRemoteClient(IntegratedServer server) {
        if (server != null) return server.getRecipeManager();

        Minecraft mc = Minecraft.getInstance();
        RecipeManager manager = new RecipeManager(mc.level != null
                ? mc.level.registryAccess()
                : mc.getConnection().registryAccess());
        if (Internal.hasClientSyncedRecipes())
            ((RecipeManagerAccessor) manager).obdaTia$setRecipes(
                    Internal.getClientSyncedRecipes());
        return manager;
    }
}
