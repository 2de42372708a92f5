// Stand-in for Minecraft's CraftingRecipe.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.level.ItemLike;

/** A crafting table recipe. */
public interface CraftingRecipe extends Recipe<CraftingInput> {

    @Override
    default RecipeType<?> getType() {
        return RecipeType.CRAFTING;
    }

    /** The items each grid cell accepts, row by row; an empty cell accepts none. */
    default List<List<ItemLike>> grid() {
        return List.of();
    }
}
