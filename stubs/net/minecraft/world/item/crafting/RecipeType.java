// Stand-in for Minecraft's RecipeType.
package net.minecraft.world.item.crafting;

/** A type of recipe, by id. */
public record RecipeType<T>(String id) {

    /**
     * Equal by id in this stub; Minecraft's recipe types compare by identity.
     */
    public static final RecipeType<CraftingRecipe> CRAFTING = new RecipeType<>("minecraft:crafting");
    public static final RecipeType<SmithingRecipe> SMITHING = new RecipeType<>("minecraft:smithing");
}
