// Stand-in for Balm's NeoForgeBalmConfig.
package net.blay09.mods.balm.neoforge.platform.config.internal;

import net.blay09.mods.balm.platform.config.schema.ConfiguredProperty;

/** Balm's config on NeoForge. */
public final class NeoForgeBalmConfig {

    private NeoForgeBalmConfig() {
    }

    /** Whether the value fits the property's type; fails on null. */
    public static boolean validatePropertyValue(ConfiguredProperty<?> property, Object value) {
        return property.type().isAssignableFrom(value.getClass());
    }
}
