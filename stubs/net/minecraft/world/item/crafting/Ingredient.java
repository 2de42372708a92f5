// Stand-in for Minecraft's Ingredient, with NeoForge's custom ingredients.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.level.ItemLike;

/** What a recipe slot accepts: a list of items, or a custom ingredient known only through its display. */
public final class Ingredient {

    private final List<ItemLike> items;
    private final SlotDisplay custom;

    private Ingredient(List<ItemLike> items, SlotDisplay custom) {
        this.items = items;
        this.custom = custom;
    }

    /** Fails on no items, as Minecraft's does. */
    public static Ingredient of(Stream<? extends ItemLike> items) {
        List<ItemLike> list = List.copyOf(items.toList());
        if (list.isEmpty()) throw new IllegalArgumentException("an ingredient needs at least one item");
        return new Ingredient(list, null);
    }

    /** A custom ingredient, whose stacks its display resolves. */
    public static Ingredient custom(SlotDisplay display) {
        return new Ingredient(List.of(), display);
    }

    public boolean isCustom() {
        return custom != null;
    }

    /** The plain items; a custom ingredient has none. */
    public List<ItemLike> items() {
        return items;
    }

    public SlotDisplay display() {
        return custom != null ? custom : context -> items.stream().map(ItemStack::new).toList();
    }
}
