/*
 * Hooks the ingredient-to-stacks lambda of TF's scepter-repair JEI extension at its head,
 * answering only for custom ingredients and leaving all others to the original lambda body.
 */
package net.obdatia.mixin;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.display.SlotDisplayContext;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * For custom ingredients in TF's scepter-repair JEI extension, resolve the
 * stacks through the client level's display context when a world exists and
 * contribute nothing when it doesn't.
 */
@Pseudo
@Mixin(targets = "twilightforest.compat.jei.extension.ScepterRepairExtension", remap = false)
public abstract class TwilightJeiScepterRepairMixin {

    /**
     * With require = 0, a lambda name that is not found leaves this injection unapplied instead of
     * failing the mixin.
     */
    @SuppressWarnings({"UnresolvedMixinReference"})
    @Inject(method = "lambda$setRecipe$0(Lnet/minecraft/world/item/crafting/Ingredient;)Ljava/util/List;",
            at = @At("HEAD"), cancellable = true, require = 0, remap = false)
    private static void obdatia$customIngredientStacks(Ingredient ingredient, CallbackInfoReturnable<List<ItemStack>> cir) {
        // Returning without setting a value lets the original lambda compute the stacks.
        if (!ingredient.isCustom()) return;

        Minecraft mc = Minecraft.getInstance();
        // Without a client level there is no display context to resolve against, so the slot gets
        // an empty list.
        cir.setReturnValue(mc.level == null
                ? List.of()
                : ingredient.display().resolveForStacks(SlotDisplayContext.fromLevel(mc.level)));
    }
}
