/*
 * Tests fixes to Twilight Forest's JEI screens without JEI running. Layout records what each input
 * slot is given, manager fills a RecipeManager through the mod's accessor mixin, and uncrafting
 * makes a recipe of the uncrafting type. The tests share the single Minecraft instance and set its
 * level and singleplayer server themselves before calling the patched code, so each result depends
 * on those fields at the moment of the call. Assertions read back the recorded slot contents, the
 * recipes handed to a registration callback, or the inputs a recipe was asked to assemble.
 */
package net.obdatia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.common.Internal;

import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.RegistryAccess;
import net.minecraft.util.context.ContextMap;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeMap;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.item.crafting.display.SlotDisplayContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.obdatia.mixin.RecipeManagerAccessor;

import org.junit.jupiter.api.Test;

import twilightforest.compat.RecipeViewerConstants;
import twilightforest.compat.jei.JEICompat;
import twilightforest.compat.jei.categories.JEIUncraftingCategory;
import twilightforest.compat.jei.extension.NoTemplateSmithingExtension;
import twilightforest.compat.jei.extension.ScepterRepairExtension;
import twilightforest.init.TFRecipes;
import twilightforest.item.recipe.NoTemplateSmithingRecipe;

/** The fixes to Twilight Forest's JEI screens, with JEI's layout played by {@link Layout}. */
class TwilightJeiFixesTest {

    static final Item STICK = new Item("stick");
    static final Item GEM = new Item("gem");

    /** A recipe layout that keeps what each slot is given. */
    static final class Layout implements IRecipeLayoutBuilder {
        /**
         * One inner list per addInputSlot call, in call order; an ItemStack is kept as itself and
         * an Ingredient as its list of items, so a test can tell which way a slot was filled.
         */
        final List<List<Object>> slots = new ArrayList<>();

        @Override
        public IRecipeSlotBuilder addInputSlot(int x, int y) {
            List<Object> contents = new ArrayList<>();
            slots.add(contents);
            return new IRecipeSlotBuilder() {
                @Override
                public IRecipeSlotBuilder add(ItemStack stack) {
                    contents.add(stack);
                    return this;
                }

                @Override
                public IRecipeSlotBuilder add(Ingredient ingredient) {
                    contents.add(ingredient.items());
                    return this;
                }

                @Override
                public ContextMap getContextMap() {
                    return new ContextMap(Map.of());
                }
            };
        }
    }

    /**
     * Swaps in exactly the given recipes through the accessor, in the given order.
     */
    static RecipeManager manager(CraftingRecipe... recipes) {
        RecipeManager manager = new RecipeManager(new RegistryAccess());
        ((RecipeManagerAccessor) manager).obdaTia$setRecipes(new RecipeMap(List.of(recipes)));
        return manager;
    }

    static CraftingRecipe uncrafting() {
        // Each call makes a new anonymous recipe, which keeps Object's identity equality, so two
        // calls give recipes that are each equal only to themselves.
        return new CraftingRecipe() {
            @Override
            public ItemStack assemble(CraftingInput input) {
                return new ItemStack(STICK);
            }

            @Override
            public RecipeType<?> getType() {
                return TFRecipes.UNCRAFTING_RECIPE.get();
            }
        };
    }

    @Test
    void remoteClientRegistersTheSyncedRecipes() {
        CraftingRecipe synced = uncrafting();
        CraftingRecipe local = uncrafting();
        Minecraft mc = Minecraft.getInstance();
        List<Object> registered = new ArrayList<>();
        mc.level = new Level();
        // JEI's copy of the recipes the server sent to the client.
        Internal.setClientSyncedRecipes(new RecipeMap(List.of(synced)));

        // Without an integrated server, as on a client joined to a remote server, the compat must
        // register the synced recipe.
        mc.singleplayerServer = null;
        new JEICompat().registerRecipes((category, recipes) -> registered.addAll(recipes));
        // With an integrated server, the recipes come from that server's own manager instead.
        mc.singleplayerServer = new IntegratedServer(manager(local));
        new JEICompat().registerRecipes((category, recipes) -> registered.addAll(recipes));
        // registered collects the results of both calls, so synced followed by local shows that
        // each call picked a different source.
        assertEquals(List.of(synced, local), registered);
    }

    @Test
    void scepterRepairResolvesCustomIngredientsThroughTheClientLevel() {
        Minecraft mc = Minecraft.getInstance();
        mc.level = new Level();
        // The ingredient resolves to a gem only when the context's registries are the client
        // level's, and to nothing otherwise, so its output shows which registries the extension
        // used.
        Ingredient custom = Ingredient.custom(context ->
                context.values().get(SlotDisplayContext.REGISTRIES) == mc.level.registryAccess()
                        ? List.of(new ItemStack(GEM)) : List.of());
        ScepterRepairExtension extension = new ScepterRepairExtension(List.of(custom, Ingredient.of(Stream.of(STICK))));

        Layout withLevel = new Layout();
        extension.setRecipe(withLevel, null);
        mc.level = null;
        Layout withoutLevel = new Layout();
        // With the level cleared, the same extension runs again into a fresh layout.
        extension.setRecipe(withoutLevel, null);
        assertEquals(List.of(List.of(new ItemStack(GEM)), List.of(new ItemStack(STICK))), withLevel.slots);
        // Without a level the custom slot stays empty, while the plain stick ingredient still
        // lists its stack.
        assertEquals(List.of(List.of(), List.of(new ItemStack(STICK))), withoutLevel.slots);
    }

    @Test
    void noTemplateSmithingListsAnOutputForEachBase() {
        Item sword = new Item("sword");
        List<SmithingRecipeInput> inputs = new ArrayList<>();
        // The bases are stick and sword and the additions are gem and stick; assemble is
        // overridden only to record each input it receives.
        NoTemplateSmithingRecipe recipe = new NoTemplateSmithingRecipe(Ingredient.of(Stream.of(STICK, sword)),
                Ingredient.of(Stream.of(GEM, STICK))) {
            @Override
            public ItemStack assemble(SmithingRecipeInput input) {
                inputs.add(input);
                return super.assemble(input);
            }
        };
        Layout layout = new Layout();

        // The output slot is made through the layout first, so it is the layout's slot 0.
        new NoTemplateSmithingExtension().setOutput(recipe, layout.addInputSlot(0, 0));
        // One output per base, in the base ingredient's order.
        assertEquals(List.of(new ItemStack(STICK), new ItemStack(sword)), layout.slots.get(0));
        // Each base is paired with an empty template and the first addition, the gem, to build its
        // output.
        assertEquals(List.of(new SmithingRecipeInput(ItemStack.EMPTY, new ItemStack(STICK), new ItemStack(GEM)),
                new SmithingRecipeInput(ItemStack.EMPTY, new ItemStack(sword), new ItemStack(GEM))), inputs);
    }

    @Test
    void uncraftingListSkipsRecipesThatFailOnAnEmptyGrid() {
        CraftingRecipe failing = input -> {
            throw new IllegalStateException("needs a filled grid");
        };
        CraftingRecipe plain = input -> new ItemStack(STICK);

        // The failing recipe is dropped instead of aborting the whole list, and the plain recipe
        // is kept.
        assertEquals(List.of(plain), RecipeViewerConstants.getAllUncraftingRecipes(manager(failing, plain)));
    }

    @Test
    void uncraftingSlotsLeaveEmptyCellsEmpty() {
        CraftingRecipe recipe = new CraftingRecipe() {
            @Override
            public ItemStack assemble(CraftingInput input) {
                return new ItemStack(GEM);
            }

            @Override
            public List<List<ItemLike>> grid() {
                // Three cells: one holding a stick, one empty, and one holding a gem or a stick.
                return List.of(List.of(STICK), List.of(), List.of(GEM, STICK));
            }
        };
        Layout layout = new Layout();

        new JEIUncraftingCategory().setRecipe(layout, recipe, null);
        // Every cell gets a slot, but the empty cell's slot receives nothing, and each filled cell
        // receives its items as a single ingredient.
        assertEquals(List.of(List.of(List.of(STICK)), List.of(), List.of(List.of(GEM, STICK))), layout.slots);
    }
}
