// Stand-in for NeoForge's ModList (NeoForge is not served here).
package net.neoforged.fml;

import java.util.HashSet;
import java.util.Set;

/** The mods installed, by id, as the host was started with them. */
public final class ModList {

    private static final ModList INSTANCE = new ModList();

    public final Set<String> loaded = new HashSet<>();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }
}
