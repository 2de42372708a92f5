// Stand-in for Mojang's DataFixer (DataFixerUpper is not served here).
package com.mojang.datafixers;

/** Upgrades old saved data; no upgrades are needed here. */
public interface DataFixer {
}
