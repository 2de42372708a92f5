// Stand-in for Minecraft's IntegratedServer.
package net.minecraft.client.server;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeManager;

/** The server a single-player client runs. */
public class IntegratedServer extends MinecraftServer {

    public IntegratedServer(RecipeManager recipeManager) {
        super(recipeManager);
    }
}
