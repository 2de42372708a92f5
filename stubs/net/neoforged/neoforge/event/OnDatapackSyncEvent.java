// Stand-in for NeoForge's OnDatapackSyncEvent.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.crafting.RecipeType;

/** Posted when data packs are sent to clients; listeners add the recipe types to send. */
public class OnDatapackSyncEvent {

    private final List<RecipeType<?>> recipeTypes = new ArrayList<>();

    public void sendRecipes(RecipeType<?>... types) {
        recipeTypes.addAll(Arrays.asList(types));
    }

    public List<RecipeType<?>> getRecipeTypes() {
        return recipeTypes;
    }
}
