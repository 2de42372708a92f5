// Stand-in for Twilight Forest's JEICompat.
package twilightforest.compat.jei;

import java.util.Objects;

import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.world.item.crafting.RecipeManager;

import twilightforest.init.TFRecipes;

/** Twilight Forest's JEI plugin. */
public class JEICompat {

    /** Registers the uncrafting recipes of the integrated server. */
    public void registerRecipes(IRecipeRegistration registration) {
        IntegratedServer server = Objects.requireNonNull(Minecraft.getInstance().getSingleplayerServer());
        RecipeManager manager = server.getRecipeManager();
        registration.addRecipes("twilightforest:uncrafting", manager.getRecipes().byType(TFRecipes.UNCRAFTING_RECIPE.get()));
    }
}
