/*
 * Exercises fixes applied while resources load, by writing real files into a temporary folder laid
 * out as packs and reading them back through a FallbackResourceManager. The helpers write a file
 * under a pack, encode ARGB pixels as PNG, build a manager over the single folder named pack and
 * open a minecraft-namespace resource. Each test writes its files first and builds the manager
 * afterwards, then compares what comes out with what went in.
 */
package net.obdatia;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.resources.FallbackResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.levelgen.structure.templatesystem.loader.ResourceManagerTemplateSource;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The fixes to resources as they load, through a resource manager over packs in folders. */
class ResourceFixesTest {

    /**
     * JUnit gives each test a fresh folder here and deletes it afterwards.
     */
    @TempDir
    Path dir;

    /**
     * Creates any missing parent folders and returns the written path, so a test can overwrite the
     * file later.
     */
    private Path file(String pack, String path, byte[] content) throws IOException {
        Path f = dir.resolve(pack).resolve(path);
        Files.createDirectories(f.getParent());
        return Files.write(f, content);
    }

    /**
     * Pixels are given row by row, with (x, y) at argb[y*w+x]; setRGB throws if fewer than w*h
     * values are passed.
     */
    private static byte[] png(int w, int h, int... argb) throws IOException {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, w, h, argb, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * Only the folder named pack is served, under the assets type, so the structure test builds
     * its own manager instead.
     */
    private ResourceManager assets() {
        return new FallbackResourceManager("assets", List.of(new PackResources("pack", dir.resolve("pack"))));
    }

    private static byte[] read(ResourceManager rm, String path) throws IOException {
        // orElseThrow turns a missing resource into a NoSuchElementException, which fails the test
        // at the read.
        try (InputStream in = rm.getResource(Identifier.fromNamespaceAndPath("minecraft", path)).orElseThrow().open()) {
            return in.readAllBytes();
        }
    }

    private static BufferedImage image(ResourceManager rm, String path) throws IOException {
        return ImageIO.read(new ByteArrayInputStream(read(rm, path)));
    }

    @Test
    void jsonPatchesApplyAndUnparsableFilesLoadUnchanged() throws IOException {
        // The model before patching has parent block/cube, ambient occlusion off and two elements.
        file("pack", "assets/minecraft/models/block/a.json", ("{\"parent\":\"block/cube\",\"textures\":{\"all\":\"x\"},"
                + "\"ambientocclusion\":false,\"elements\":[1,2]}").getBytes(StandardCharsets.UTF_8));
        byte[] broken = "{\"x\": ".getBytes(StandardCharsets.UTF_8);
        file("pack", "assets/minecraft/models/block/broken.json", broken);

        ResourceManager rm = assets();
        // After patching, the parent is block/cube_all, the textures gain side block/stone,
        // ambientocclusion is gone and elements grows from [1,2] to [0,1,2,3]; comparing parsed
        // trees ignores key order and spacing.
        assertEquals(JsonParser.parseString("{\"parent\":\"block/cube_all\",\"textures\":{\"all\":\"x\",\"side\":\"block/stone\"},"
                        + "\"elements\":[0,1,2,3]}"),
                JsonParser.parseString(new String(read(rm, "models/block/a.json"), StandardCharsets.UTF_8)));
        // JSON cut off after a key cannot be parsed, so it comes back byte for byte.
        assertArrayEquals(broken, read(rm, "models/block/broken.json"));
    }

    @Test
    void spritesScaleByTheirTableRow() throws IOException {
        // A 2x1 sprite, red then blue, that should double to 4x2.
        file("pack", "assets/minecraft/textures/block/small.png", png(2, 1, 0xFFFF0000, 0xFF0000FF));
        file("pack", "assets/minecraft/textures/block/even.png", png(16, 16, new int[256]));
        file("pack", "assets/minecraft/textures/block/wide.png", png(2, 2, new int[4]));

        ResourceManager rm = assets();
        BufferedImage small = image(rm, "textures/block/small.png");
        assertEquals(List.of(4, 2), List.of(small.getWidth(), small.getHeight()));
        // Each source pixel becomes a 2x2 block: red fills x 0..1 and blue fills x 2..3 on both
        // rows, checked at two opposite corners of each block.
        assertEquals(List.of(0xFFFF0000, 0xFFFF0000, 0xFF0000FF, 0xFF0000FF),
                List.of(small.getRGB(0, 0), small.getRGB(1, 1), small.getRGB(2, 0), small.getRGB(3, 1)));
        // The 16x16 sprite keeps its width of 16.
        assertEquals(16, image(rm, "textures/block/even.png").getWidth());
        BufferedImage wide = image(rm, "textures/block/wide.png");
        // The 2x2 sprite comes out 8x4, four times wider but only twice as tall, so width and
        // height scale separately.
        assertEquals(List.of(8, 4), List.of(wide.getWidth(), wide.getHeight()));
    }

    @Test
    void transitionTilesAreTheMaskCutOutOfTheBlock() throws IOException {
        byte[] placeholder = png(1, 1, 0);
        file("pack", "assets/minecraft/optifine/ctm/dum_transitions/grass_edge/1.png", placeholder);
        // The mask is opaque in its first pixel and has alpha 0x40 in its second.
        file("pack", "assets/minecraft/optifine/ctm/_transitions/dirt_mask/1.png", png(2, 1, 0xFF000000, 0x40000000));
        // The grass texture's top row is 0xFF112233, 0xFF445566, and its bottom row is
        // transparent.
        file("pack", "assets/minecraft/textures/block/grass_block.png", png(2, 2, 0xFF112233, 0xFF445566, 0, 0));
        file("pack", "assets/minecraft/optifine/ctm/dum_transitions/no_mask/1.png", placeholder);
        ResourceManager rm = assets();
        // The tile is assembled from other resources found through the client's resource manager,
        // so that manager is pointed at this pack first.
        Minecraft.getInstance().resourceManager = rm;

        BufferedImage tile = image(rm, "optifine/ctm/dum_transitions/grass_edge/1.png");
        // The tile takes its colors from the texture's top row and its alpha from the mask:
        // 0xFF112233 stays as it is, and 0xFF445566 with mask alpha 0x40 gives 0x40445566.
        assertEquals(List.of(0xFF112233, 0x40445566), List.of(tile.getRGB(0, 0), tile.getRGB(1, 0)));
        // A transition tile with no mask found is served unchanged, down to the placeholder's
        // bytes.
        assertArrayEquals(placeholder, read(rm, "optifine/ctm/dum_transitions/no_mask/1.png"));
    }

    private static byte[] gzip(String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream inside try writes the gzip trailer before the bytes are taken.
        try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    @Test
    void structureFallsBackToTheReadableCopyBelow() throws IOException {
        file("bottom", "data/minecraft/structure/house.nbt", gzip("bottom"));
        // The top copy is plain text, so it cannot be unzipped.
        Path top = file("top", "data/minecraft/structure/house.nbt", "not gzip".getBytes(StandardCharsets.UTF_8));
        ResourceManagerTemplateSource source = new ResourceManagerTemplateSource(null, new FallbackResourceManager("data",
                List.of(new PackResources("bottom", dir.resolve("bottom")), new PackResources("top", dir.resolve("top")))), null);
        Identifier house = Identifier.fromNamespaceAndPath("minecraft", "house");

        // The unreadable top copy is skipped in favor of the readable bottom one; data() holds the
        // unzipped text.
        assertEquals("bottom", new String(source.load(house).orElseThrow().data(), StandardCharsets.UTF_8));
        Files.write(top, gzip("top"));
        // Once the top copy is valid gzip it is the one loaded, so the earlier fallback was not
        // kept for later loads.
        assertEquals("top", new String(source.load(house).orElseThrow().data(), StandardCharsets.UTF_8));
    }
}
