package net.obdatia.mixin;

import java.util.List;

import mezz.jei.api.gui.builder.IIngredientAcceptor;

import net.minecraft.util.context.ContextMap;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.item.crafting.SmithingRecipeInput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;

import twilightforest.item.recipe.NoTemplateSmithingRecipe;

/**
 * Replaces the output of TF's no-template smithing JEI extension: every
 * listed base gets its own assembled output, using the first addition stack
 * and an empty template slot.
 */
@Pseudo
@Mixin(targets = "twilightforest.compat.jei.extension.NoTemplateSmithingExtension", remap = false)
public abstract class TwilightJeiSmithingOutputMixin {

    public void setOutput(SmithingRecipe smithingRecipe, IIngredientAcceptor<?> recipeSlot) {
        // The cast assumes every recipe handed to this extension is a NoTemplateSmithingRecipe;
        // any other SmithingRecipe throws ClassCastException here.
        NoTemplateSmithingRecipe recipe = (NoTemplateSmithingRecipe) smithingRecipe;
        ContextMap context = recipeSlot.getContextMap();
        List<ItemStack> bases = recipe.getBase().display().resolveForStacks(context);

        // One output per base stack, all with the same first addition stack.
        ItemStack addition = recipe.getAddition().display().resolveForFirstStack(context);
        // An empty base list adds no output. The template slot stays ItemStack.EMPTY because these
        // recipes take no template.
        for (ItemStack base : bases)
            recipeSlot.add(recipe.assemble(new SmithingRecipeInput(ItemStack.EMPTY, base, addition)));
    }
}
