// Stand-in for Minecraft's Recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

/** A recipe of one type, assembled from its input. */
public interface Recipe<T extends RecipeInput> {

    ItemStack assemble(T input);

    RecipeType<?> getType();
}
