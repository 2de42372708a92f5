/*
 * Two redirects in TF's JEI uncrafting category pass a null ingredient between them: the slot
 * lambda turns an empty item stream into null, and setRecipe then leaves that slot without an
 * ingredient. Both use require = 0, so a call site that is not found keeps its original call.
 */
package net.obdatia.mixin;

import java.util.List;
import java.util.stream.Stream;

import mezz.jei.api.gui.builder.IIngredientAcceptor;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;

import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * The uncrafting layout builds an ingredient for each slot unconditionally.
 * An empty item list now comes back as null instead of an ingredient, and the
 * layout hook skips adding such a slot's ingredient.
 */
@Pseudo
@Mixin(targets = "twilightforest.compat.jei.categories.JEIUncraftingCategory", remap = false)
public abstract class TwilightJeiUncraftingSlotsMixin {

    @Redirect(method = "lambda$setRecipe$0",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/crafting/Ingredient;of(Ljava/util/stream/Stream;)Lnet/minecraft/world/item/crafting/Ingredient;"),
            require = 0, remap = false)
    private static Ingredient obdatia$ingredientOrNull(
            Stream<? extends ItemLike> items) {
        // The stream is collected first because it can only be consumed once, and a fresh stream
        // is built from the list for Ingredient.of.
        List<? extends ItemLike> list = items.toList();
        return list.isEmpty() ? null : Ingredient.of(list.stream());
    }

    @Redirect(method = "setRecipe(Lmezz/jei/api/gui/builder/IRecipeLayoutBuilder;Lnet/minecraft/world/item/crafting/CraftingRecipe;Lmezz/jei/api/recipe/IFocusGroup;)V",
            at = @At(value = "INVOKE", target = "Lmezz/jei/api/gui/builder/IRecipeSlotBuilder;add(Lnet/minecraft/world/item/crafting/Ingredient;)Lmezz/jei/api/gui/builder/IIngredientAcceptor;"),
            require = 0, remap = false)
    private IIngredientAcceptor<?> obdatia$skipEmptyCell(
            IRecipeSlotBuilder slot,
            Ingredient ingredient) {
        // Returning the slot builder itself satisfies the acceptor return type while adding
        // nothing.
        return ingredient == null ? slot : slot.add(ingredient);
    }
}
