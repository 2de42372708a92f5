// Stand-in for Minecraft's SmithingRecipeInput.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

/** The three stacks on a smithing table. */
public record SmithingRecipeInput(ItemStack template, ItemStack base, ItemStack addition) implements RecipeInput {
}
