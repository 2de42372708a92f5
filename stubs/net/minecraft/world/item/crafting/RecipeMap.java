// Stand-in for Minecraft's RecipeMap.
package net.minecraft.world.item.crafting;

import java.util.List;

/** A set of recipes, looked up by type. */
public record RecipeMap(List<Recipe<?>> recipes) {

    public List<Recipe<?>> byType(RecipeType<?> type) {
        return recipes.stream().filter(r -> r.getType().equals(type)).toList();
    }
}
