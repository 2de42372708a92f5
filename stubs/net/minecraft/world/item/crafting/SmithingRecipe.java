// Stand-in for Minecraft's SmithingRecipe.
package net.minecraft.world.item.crafting;

/** A smithing table recipe. */
public interface SmithingRecipe extends Recipe<SmithingRecipeInput> {

    @Override
    default RecipeType<?> getType() {
        return RecipeType.SMITHING;
    }
}
