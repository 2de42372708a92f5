// Stand-in for JEI's IIngredientAcceptor (JEI is not served here; JEI hands implementations in).
package mezz.jei.api.gui.builder;

import net.minecraft.util.context.ContextMap;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/** Takes the ingredients a recipe slot shows. */
public interface IIngredientAcceptor<T extends IIngredientAcceptor<T>> {

    T add(ItemStack stack);

    T add(Ingredient ingredient);

    ContextMap getContextMap();
}
