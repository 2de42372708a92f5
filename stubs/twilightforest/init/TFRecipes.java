// Stand-in for Twilight Forest's TFRecipes (Twilight Forest is not served here).
package twilightforest.init;

import java.util.function.Supplier;

import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;

/** Twilight Forest's recipe types. */
public final class TFRecipes {

    private static final RecipeType<CraftingRecipe> UNCRAFTING = new RecipeType<>("twilightforest:uncrafting");
    private static final RecipeType<Object> DRYING = new RecipeType<>("twilightforest:drying");

    public static final Supplier<RecipeType<CraftingRecipe>> UNCRAFTING_RECIPE = () -> UNCRAFTING;
    public static final Supplier<RecipeType<Object>> DRYING_RECIPE = () -> DRYING;

    private TFRecipes() {
    }
}
