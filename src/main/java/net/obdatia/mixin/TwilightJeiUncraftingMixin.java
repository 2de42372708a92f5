package net.obdatia.mixin;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.obdatia.ObdaTia;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeInput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * TF's getAllUncraftingRecipes assembles crafting recipes against an empty
 * grid. Recipes whose logic cannot run on an empty grid throw instead of
 * answering, which would abort the whole list. Such recipes now yield an
 * empty stack, and each recipe class is logged once.
 */
@Pseudo
@Mixin(targets = "twilightforest.compat.RecipeViewerConstants", remap = false)
public abstract class TwilightJeiUncraftingMixin {

    @Unique
    private static final Set<String> OBDATIA_REPORTED = ConcurrentHashMap.newKeySet();

    @Redirect(method = "lambda$getAllUncraftingRecipes$2",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/crafting/CraftingRecipe;assemble(Lnet/minecraft/world/item/crafting/RecipeInput;)Lnet/minecraft/world/item/ItemStack;"),
            require = 0, remap = false)
    private static ItemStack obdatia$assembleOrEmpty(CraftingRecipe recipe, RecipeInput input) {
        try {
            return recipe.assemble((CraftingInput) input);
        } catch (RuntimeException e) {
            if (OBDATIA_REPORTED.add(recipe.getClass().getName()))
                ObdaTia.LOG.info("[dum_fixes] TF uncrafting list: {} cannot be assembled from an empty grid ({}), skipped",
                        recipe.getClass().getName(), e.toString());
            return ItemStack.EMPTY;
        }
    }
}
