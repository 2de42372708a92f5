// Stand-in for ChefWorkbench's RecipeLookup (ChefWorkbench is not served here).
package me.tamkungz.chefworkbench.api.cooking;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

/** Finds the recipes the workbench can cook. */
public final class RecipeLookup {

    private RecipeLookup() {
    }

    /** A new list of the server's recipes of the type; empty without a server. */
    public static List<Recipe<?>> allFor(Level level, RecipeType<?> type) {
        MinecraftServer server = level.getServer();
        return server == null ? new ArrayList<>() : new ArrayList<>(server.getRecipeManager().getRecipes().byType(type));
    }
}
