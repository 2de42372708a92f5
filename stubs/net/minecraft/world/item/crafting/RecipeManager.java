// Stand-in for Minecraft's RecipeManager.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.core.RegistryAccess;

/** The recipes a server or client knows, replaced as a whole on reload. */
public class RecipeManager {

    private RecipeMap recipes = new RecipeMap(List.of());

    public RecipeManager(RegistryAccess registries) {
    }

    public RecipeMap getRecipes() {
        return recipes;
    }
}
