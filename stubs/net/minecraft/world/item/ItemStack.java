// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

/** A count of one item; EMPTY holds none. */
public record ItemStack(Item item, int count) {

    public static final ItemStack EMPTY = new ItemStack(null, 0);

    public ItemStack(ItemLike item) {
        this(item.asItem(), 1);
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }
}
