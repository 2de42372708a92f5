// Stand-in for Balm's ConfiguredProperty (Balm is not served here).
package net.blay09.mods.balm.platform.config.schema;

/** A config property and the type of its values. */
public record ConfiguredProperty<T>(String name, Class<T> type) {
}
