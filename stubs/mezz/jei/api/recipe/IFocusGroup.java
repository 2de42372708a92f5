// Stand-in for JEI's IFocusGroup.
package mezz.jei.api.recipe;

/** The ingredients a player looks up; not read here. */
public interface IFocusGroup {
}
