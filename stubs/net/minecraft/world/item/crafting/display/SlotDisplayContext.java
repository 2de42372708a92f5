// Stand-in for Minecraft's SlotDisplayContext.
package net.minecraft.world.item.crafting.display;

import java.util.Map;

import net.minecraft.util.context.ContextMap;
import net.minecraft.world.level.Level;

/** The context that recipe slots are shown in. */
public final class SlotDisplayContext {

    public static final String REGISTRIES = "registries";

    private SlotDisplayContext() {
    }

    public static ContextMap fromLevel(Level level) {
        // Holds no fuel values, unlike Minecraft's.
        return new ContextMap(Map.of(REGISTRIES, level.registryAccess()));
    }
}
