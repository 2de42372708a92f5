// Stand-in for Twilight Forest's NoTemplateSmithingExtension.
package twilightforest.compat.jei.extension;

import mezz.jei.api.gui.builder.IIngredientAcceptor;

import net.minecraft.util.context.ContextMap;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.item.crafting.SmithingRecipeInput;

import twilightforest.item.recipe.NoTemplateSmithingRecipe;

/** Shows no-template smithing recipes in JEI. */
public class NoTemplateSmithingExtension {

    /** One output: the first base with the first addition. */
    public void setOutput(SmithingRecipe smithingRecipe, IIngredientAcceptor<?> recipeSlot) {
        NoTemplateSmithingRecipe recipe = (NoTemplateSmithingRecipe) smithingRecipe;
        ContextMap context = recipeSlot.getContextMap();
        recipeSlot.add(recipe.assemble(new SmithingRecipeInput(ItemStack.EMPTY,
                recipe.getBase().display().resolveForFirstStack(context),
                recipe.getAddition().display().resolveForFirstStack(context))));
    }
}
