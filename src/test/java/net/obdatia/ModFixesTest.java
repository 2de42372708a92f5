/*
 * Checks six fixes the mod makes to other mods by calling the patched code directly and asserting
 * the changed result. Each test builds its own level, server or region. The Continuity test
 * registers its color provider on the shared Minecraft instance, and the MIDI test starts a
 * background thread that it then polls. Several tests call the same method twice around a state
 * change, such as a recipe swap, a game-time step or a different level type, so the second answer
 * shows what the fix changed.
 */
package net.obdatia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.crispytwig.naturalist.world.entity.animal.hippo.Hippo;

import immersive_melodies.MidiListener;

import java.util.List;

import javax.sound.midi.Sequencer;
import javax.sound.midi.Synthesizer;

import me.pepperbell.continuity.client.util.RenderUtil;
import me.tamkungz.chefworkbench.api.cooking.RecipeLookup;

import net.blay09.mods.balm.neoforge.platform.config.internal.NeoForgeBalmConfig;
import net.blay09.mods.balm.platform.config.schema.ConfiguredProperty;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeMap;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.obdatia.mixin.RecipeManagerAccessor;
import net.suprk.ufauna.entity.ai.crocodile.CrocodileLeaveWaterGoal;
import net.suprk.ufauna.entity.custom.CrocodileEntity;

import org.junit.jupiter.api.Test;

/** The fixes to Balm, ChefWorkbench, Continuity, Cube Animals, Immersive Melodies and Naturalist. */
class ModFixesTest {

    @Test
    void balmReportsNullValuesInvalid() {
        // A property whose value is null is reported invalid, while the string value "x" passes.
        ConfiguredProperty<String> name = new ConfiguredProperty<>("name", String.class);
        assertFalse(NeoForgeBalmConfig.validatePropertyValue(name, null));
        assertTrue(NeoForgeBalmConfig.validatePropertyValue(name, "x"));
    }

    @Test
    void chefRecipeLookupIsCachedUntilTheRecipesAreReplaced() {
        // The level reaches the recipes through its server, so the lookup below sees this manager
        // while level.server is set.
        RecipeManager recipes = new RecipeManager(null);
        Level level = new Level();
        level.server = new MinecraftServer(recipes);
        List<?> first = RecipeLookup.allFor(level, RecipeType.CRAFTING);
        // Getting back the very same list object, not just an equal one, shows the first result
        // was cached.
        assertSame(first, RecipeLookup.allFor(level, RecipeType.CRAFTING));

        CraftingRecipe stick = input -> ItemStack.EMPTY;
        ((RecipeManagerAccessor) recipes).obdaTia$setRecipes(new RecipeMap(List.of(stick)));
        // Replacing the manager's recipes through the accessor must drop the cached result: the
        // lookup now returns the one new recipe rather than the list cached before.
        assertEquals(List.of(stick), RecipeLookup.allFor(level, RecipeType.CRAFTING));
        level.server = null;
        // With no server the two calls return distinct lists, so a level without a server gets a
        // fresh lookup each time.
        assertNotSame(RecipeLookup.allFor(level, RecipeType.CRAFTING), RecipeLookup.allFor(level, RecipeType.CRAFTING));
    }

    @Test
    void continuityDrawsLayersWithoutATintSourceUntinted() {
        Block grass = new Block("grass", true, null);
        // The provider gives 0x55AA33 for any state and position, so only the tint index decides
        // the results below.
        Minecraft.getInstance().getBlockColors().register(grass, (state, view, pos) -> 0x55AA33);

        // Tint index 1 gets -1, no tint, even though the block has a color provider; index 0 at
        // the same state and position gets the provider's 0x55AA33.
        assertEquals(-1, RenderUtil.getTintColor(grass.defaultBlockState(), null, new BlockPos(0, 64, 0), 1));
        assertEquals(0x55AA33, RenderUtil.getTintColor(grass.defaultBlockState(), null, new BlockPos(0, 64, 0), 0));
    }

    @Test
    void crocodileFindsTheShoreAndWaitsAfterAMiss() {
        Level level = new Level();
        level.setBlock(new BlockPos(0, 63, 0), Blocks.STONE.defaultBlockState());
        CrocodileLeaveWaterGoal goal = new CrocodileLeaveWaterGoal(new CrocodileEntity(level, new BlockPos(0, 64, 0)));
        // The crocodile stands at (0,64,0) on the only placed block, the stone at (0,63,0), with
        // no shore nearby, so the first search misses.
        assertNull(goal.findLandTarget());

        level.setBlock(new BlockPos(2, 64, 0), Blocks.WATER.defaultBlockState());
        level.setBlock(new BlockPos(3, 63, 0), Blocks.STONE.defaultBlockState());
        level.gameTime = 9;
        // Water at (2,64,0) and stone at (3,63,0) now form a shore, yet at game time 9 the goal
        // still returns null because the earlier miss holds off the next search.
        assertNull(goal.findLandTarget());
        level.gameTime = 10;
        // One tick later the search runs again and finds (3,64,0), the block above the shore
        // stone.
        assertEquals(new BlockPos(3, 64, 0), goal.findLandTarget());
    }

    @Test
    void midiListenerIsADaemonThatSkipsSoftwareDevices() throws InterruptedException {
        MidiListener.launch();
        MidiListener.MidiListenerThread thread = (MidiListener.MidiListenerThread) MidiListener.thread;
        // Polls at most 100 times at 50 ms, about five seconds, until the thread reports its first
        // finished scan.
        for (int i = 0; i < 100 && thread.scans == 0; i++) Thread.sleep(50);

        // A daemon thread does not keep the JVM running once the other threads end.
        assertTrue(thread.isDaemon());
        assertEquals("ImmersiveMelodies MIDI listener", thread.getName());
        assertTrue(thread.scans > 0);
        // Sequencers and synthesizers are Java Sound's software devices, so none of them may
        // appear among the devices the thread has gathered.
        assertTrue(thread.devices.stream().noneMatch(d -> d instanceof Sequencer || d instanceof Synthesizer));
    }

    @Test
    void hippoSeesOnlyTheCenterChunkDuringWorldGeneration() {
        WorldGenRegion region = new WorldGenRegion(new ChunkPos(0, 0), 1);
        Level level = new Level();
        // The same water block at (24,64,8) goes into both the region and the plain level; it is
        // the center of chunk (1,0), since 1*16+8=24 and 0*16+8=8.
        for (Level l : List.of(region, level)) l.setBlock(new BlockPos(24, 64, 8), Blocks.WATER.defaultBlockState());

        // From (8,64,8) in chunk (0,0) the spawn rule checks the centers of that chunk and its
        // eight neighbors; the region rejects the water in neighbor chunk (1,0), while the full
        // level accepts it.
        assertFalse(Hippo.checkHippoSpawnRules(region, new BlockPos(8, 64, 8)));
        assertTrue(Hippo.checkHippoSpawnRules(level, new BlockPos(8, 64, 8)));
    }
}
