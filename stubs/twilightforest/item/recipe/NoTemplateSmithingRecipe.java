// Stand-in for Twilight Forest's NoTemplateSmithingRecipe.
package twilightforest.item.recipe;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.item.crafting.SmithingRecipeInput;

/** A smithing recipe with no template: the base, upgraded by the addition. */
public class NoTemplateSmithingRecipe implements SmithingRecipe {

    private final Ingredient base;
    private final Ingredient addition;

    public NoTemplateSmithingRecipe(Ingredient base, Ingredient addition) {
        this.base = base;
        this.addition = addition;
    }

    public Ingredient getBase() {
        return base;
    }

    public Ingredient getAddition() {
        return addition;
    }

    /** The base, kept as it is: the upgrade lives in components not modelled here. */
    @Override
    public ItemStack assemble(SmithingRecipeInput input) {
        return input.base();
    }
}
