// Stand-in for Minecraft's SlotDisplay.
package net.minecraft.world.item.crafting.display;

import java.util.List;

import net.minecraft.util.context.ContextMap;
import net.minecraft.world.item.ItemStack;

/** What a recipe slot shows, resolved in a context. */
@FunctionalInterface
public interface SlotDisplay {

    List<ItemStack> resolveForStacks(ContextMap context);

    default ItemStack resolveForFirstStack(ContextMap context) {
        List<ItemStack> stacks = resolveForStacks(context);
        return stacks.isEmpty() ? ItemStack.EMPTY : stacks.get(0);
    }
}
