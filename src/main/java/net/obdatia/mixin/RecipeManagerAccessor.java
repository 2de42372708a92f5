/*
 * Mixin accessor that lets other code replace a RecipeManager's entire RecipeMap, by casting the
 * manager to this interface.
 */
package net.obdatia.mixin;

import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeMap;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Write access to RecipeManager's recipes field.
 */
@Mixin(RecipeManager.class)
public interface RecipeManagerAccessor {

    @Accessor("recipes")
    void obdaTia$setRecipes(RecipeMap recipes);
}
