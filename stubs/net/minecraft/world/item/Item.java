// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

/** An item, by name. */
public record Item(String name) implements ItemLike {

    @Override
    public Item asItem() {
        return this;
    }
}
