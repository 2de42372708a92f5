// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import net.minecraft.world.item.crafting.RecipeManager;

/** A server, with its recipes. */
public class MinecraftServer {

    private final RecipeManager recipeManager;

    public MinecraftServer(RecipeManager recipeManager) {
        this.recipeManager = recipeManager;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }
}
