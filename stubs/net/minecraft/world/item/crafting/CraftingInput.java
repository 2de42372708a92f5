// Stand-in for Minecraft's CraftingInput.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.ItemStack;

/** The stacks in a crafting grid. */
public record CraftingInput(List<ItemStack> items) implements RecipeInput {

    public static final CraftingInput EMPTY = new CraftingInput(List.of());
}
