package net.obdatia.util;

import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;

import twilightforest.init.TFRecipes;

/**
 * Adds TwilightForest's uncrafting and drying recipe types to the recipes
 * sent to clients on datapack sync.
 */
public final class TwilightRecipeSync {

    private TwilightRecipeSync() {}

    public static void register() {
        NeoForge.EVENT_BUS.addListener(OnDatapackSyncEvent.class,
                e -> e.sendRecipes(new RecipeType<?>[]{TFRecipes.UNCRAFTING_RECIPE.get(), TFRecipes.DRYING_RECIPE.get()}));
    }
}
