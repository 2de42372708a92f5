// Stand-in for Twilight Forest's RecipeViewerConstants.
package twilightforest.compat;

import java.util.List;

import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;

/** What Twilight Forest shows in recipe viewers. */
public final class RecipeViewerConstants {

    private RecipeViewerConstants() {
    }

    /** The crafting recipes that can be uncrafted: those that assemble to something from an empty grid. */
    public static List<CraftingRecipe> getAllUncraftingRecipes(RecipeManager manager) {
        return manager.getRecipes().byType(RecipeType.CRAFTING).stream()
                .filter(r -> r instanceof CraftingRecipe)
                .map(r -> (CraftingRecipe) r)
                .filter(r -> !r.assemble(CraftingInput.EMPTY).isEmpty())
                .toList();
    }
}
