// Stand-in for Minecraft's RecipeInput.
package net.minecraft.world.item.crafting;

/** What a recipe is assembled from. */
public interface RecipeInput {
}
