package net.obdatia.mixin;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Caches ChefWorkbench's RecipeLookup.allFor result per recipe type. An entry
 * is reused only while the server's recipe collection is the same object it
 * was built from, so a reload that replaces the recipes invalidates it.
 *
 * Pseudo, remap = false and require = 0, so the mixin stays dormant when
 * ChefWorkbench is absent.
 */
@Mixin(targets = "me.tamkungz.chefworkbench.api.cooking.RecipeLookup", remap = false)
@Pseudo
public abstract class ChefRecipeLookupMixin {

    @Unique private static final Map<RecipeType<?>, Entry> OBDATIA_CACHE = new ConcurrentHashMap<>();

    @Unique
    private record Entry(Object recipes, List<?> list) {}

    @Unique
    private static Object obdatia$currentRecipes(Level level) {
        // Only the server's recipes are used; without a server the lookup is not cached.
        MinecraftServer server = level.getServer();
        return server == null ? null : server.getRecipeManager().getRecipes();
    }

    @Inject(method = "allFor", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private static void obdatia$cachedAllFor(Level level, RecipeType<?> type,
                                              CallbackInfoReturnable<List<?>> cir) {
        Object recipes = obdatia$currentRecipes(level);
        if (recipes == null) return;
        Entry e = OBDATIA_CACHE.get(type);
        if (e != null && e.recipes() == recipes) cir.setReturnValue(e.list());
    }

    @Inject(method = "allFor", at = @At("RETURN"), remap = false, require = 0)
    private static void obdatia$storeAllFor(Level level, RecipeType<?> type,
                                             CallbackInfoReturnable<List<?>> cir) {
        Object recipes = obdatia$currentRecipes(level);
        if (recipes != null && cir.getReturnValue() != null) {
            OBDATIA_CACHE.put(type, new Entry(recipes, cir.getReturnValue()));
        }
    }
}
