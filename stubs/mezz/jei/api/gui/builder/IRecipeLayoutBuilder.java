// Stand-in for JEI's IRecipeLayoutBuilder.
package mezz.jei.api.gui.builder;

/** Builds the slots of a recipe's layout. */
public interface IRecipeLayoutBuilder {

    IRecipeSlotBuilder addInputSlot(int x, int y);
}
