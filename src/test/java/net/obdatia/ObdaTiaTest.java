/*
 * Constructs the mod twice, first with no mods marked loaded and then with twilightforest added,
 * and posts a datapack-sync event after each to see which recipe types were registered for
 * syncing.
 */
package net.obdatia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.neoforged.fml.ModList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;

import org.junit.jupiter.api.Test;

import twilightforest.init.TFRecipes;

/** The start: the Twilight Forest recipe sync is registered only with Twilight Forest loaded. */
class ObdaTiaTest {

    @Test
    void registersRecipeSyncOnlyWithTwilightForest() {
        ModList.get().loaded.clear();
        new ObdaTia();
        assertEquals(List.of(), NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent()).getRecipeTypes());

        // The listener from the first construction adds nothing, so the two types here come from
        // the second one, uncrafting first.
        ModList.get().loaded.add("twilightforest");
        new ObdaTia();
        assertEquals(List.of(TFRecipes.UNCRAFTING_RECIPE.get(), TFRecipes.DRYING_RECIPE.get()),
                NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent()).getRecipeTypes());
    }
}
