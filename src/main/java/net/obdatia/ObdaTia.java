/*
 * Entry point for the mod: on construction it logs one line showing, for most fixes, whether the
 * mods they target are loaded, then registers the Twilight Forest recipe sync only when
 * twilightforest is present.
 */
package net.obdatia;

import net.obdatia.util.TwilightRecipeSync;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * dum_fixes — external fixes layered on other mods.
 *
 * Each fix applies only when its target mod is installed; this class logs
 * which fixes are active and registers the Twilight Forest recipe sync.
 */
@Mod(ObdaTia.MODID)
public final class ObdaTia {

    public static final String MODID = "dum_fixes";
    public static final Logger LOG = LoggerFactory.getLogger("ObdaTia");

    public ObdaTia() {
        // Placeholders are filled by position, so adding or removing a fix means changing the text
        // and the argument list at the same place. Otherwise every later flag shifts onto the
        // wrong name. The twilightforest check is passed twice in a row for the spawn and
        // biome-cache entries, and jei-uncrafting needs both mods. Entries written as =true are
        // not checked at all.
        LOG.info("[{}] active: balm-null-enum-validator={}, immersive_melodies-midi-thread={}, "
                        + "chefworkbench-recipe-cache={}, twilightforest-spawn-structures={}, "
                        + "twilightforest-biome-layer-cache={}, twilightforest-jei-uncrafting={}, "
                        + "structure-fallback=true, continuity-null-tint={}, cubeanimals-crocodile-land-search={}, "
                        + "twilightforest-cloud-rain-check={}, twilightforest-lan-jei-recipes={}, "
                        + "naturalist-hippo-worldgen={}, resource patches (models, data, sprite sizes)=true",
                MODID,
                ModList.get().isLoaded("balm"),
                ModList.get().isLoaded("immersive_melodies"),
                ModList.get().isLoaded("chefworkbench"),
                ModList.get().isLoaded("twilightforest"), ModList.get().isLoaded("twilightforest"),
                ModList.get().isLoaded("twilightforest") && ModList.get().isLoaded("jei"),
                ModList.get().isLoaded("continuity"),
                ModList.get().isLoaded("cubeanimals"),
                ModList.get().isLoaded("twilightforest"),
                ModList.get().isLoaded("twilightforest"),
                ModList.get().isLoaded("naturalist"));
        // Registration depends only on twilightforest being loaded, not on jei.
        if (ModList.get().isLoaded("twilightforest")) {
            TwilightRecipeSync.register();
        }
    }
}
