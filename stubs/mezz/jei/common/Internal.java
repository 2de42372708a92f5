// Stand-in for JEI's Internal.
package mezz.jei.common;

import net.minecraft.world.item.crafting.RecipeMap;

/** JEI's shared state: here, the recipes the client got by sync from a server. */
public final class Internal {

    private static RecipeMap clientSyncedRecipes;

    private Internal() {
    }

    public static boolean hasClientSyncedRecipes() {
        return clientSyncedRecipes != null;
    }

    public static RecipeMap getClientSyncedRecipes() {
        return clientSyncedRecipes;
    }

    public static void setClientSyncedRecipes(RecipeMap recipes) {
        clientSyncedRecipes = recipes;
    }
}
