// Stand-in for JEI's IRecipeRegistration.
package mezz.jei.api.registration;

import java.util.List;

/** Takes the recipes a plugin shows in a category. */
@FunctionalInterface
public interface IRecipeRegistration {

    void addRecipes(String category, List<?> recipes);
}
