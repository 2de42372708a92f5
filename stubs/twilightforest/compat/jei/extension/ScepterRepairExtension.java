// Stand-in for Twilight Forest's ScepterRepairExtension.
package twilightforest.compat.jei.extension;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.recipe.IFocusGroup;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

/** Shows a scepter's repair recipe in JEI: one slot for each repair ingredient. */
public class ScepterRepairExtension {

    private final List<Ingredient> repairIngredients;

    public ScepterRepairExtension(List<Ingredient> repairIngredients) {
        this.repairIngredients = repairIngredients;
    }

    public void setRecipe(IRecipeLayoutBuilder builder, IFocusGroup focuses) {
        List<List<ItemStack>> stacks = repairIngredients.stream().map(ingredient -> {
            List<ItemStack> out = new ArrayList<>();
            for (ItemLike item : ingredient.items()) out.add(new ItemStack(item));
            return out;
        }).toList();
        for (int i = 0; i < stacks.size(); i++) {
            IRecipeSlotBuilder slot = builder.addInputSlot(i * 18, 0);
            for (ItemStack stack : stacks.get(i)) slot.add(stack);
        }
    }
}
