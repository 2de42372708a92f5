// Stand-in for JEI's IRecipeSlotBuilder.
package mezz.jei.api.gui.builder;

/** One slot of a recipe layout. */
public interface IRecipeSlotBuilder extends IIngredientAcceptor<IRecipeSlotBuilder> {
}
