// Stand-in for Minecraft's ContextMap.
package net.minecraft.util.context;

import java.util.Map;

/** Values known where something is resolved, by key. */
public record ContextMap(Map<String, Object> values) {
}
