// Stand-in for Twilight Forest's JEIUncraftingCategory.
package twilightforest.compat.jei.categories;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.recipe.IFocusGroup;

import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;

/** JEI's uncrafting table page: the recipe's grid as input slots. */
public class JEIUncraftingCategory {

    public void setRecipe(IRecipeLayoutBuilder builder, CraftingRecipe recipe, IFocusGroup focuses) {
        List<Ingredient> cells = recipe.grid().stream().map(items -> Ingredient.of(items.stream())).toList();
        for (int i = 0; i < cells.size(); i++) {
            builder.addInputSlot(i % 3 * 18, i / 3 * 18).add(cells.get(i));
        }
    }
}
