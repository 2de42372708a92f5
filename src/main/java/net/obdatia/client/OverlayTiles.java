package net.obdatia.client;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import net.obdatia.ObdaTia;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.IoSupplier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * Draws overlay transition tiles: each tile is a mask's alpha cut out of the
 * block texture its rule names. Where the mask or the block texture is missing,
 * or drawing fails, the original resource is served and the rule stays blank.
 */
public final class OverlayTiles {

    /** Path prefix of the transition tiles this class draws. */
    private static final String PREFIX = "optifine/ctm/dum_transitions/";

    /** Rule directory -> { mask set, block }, for the rules that are ours. */
    private static final Map<String, String[]> RULES = load();

    /** If set, every composed tile is written here as it draws, so what we made can be looked at. */
    private static final String DUMP = System.getProperty("dum_fixes.overlayDump");

    /** Rules already warned about, so each warns once rather than once per tile. */
    private static final Set<String> WARNED = ConcurrentHashMap.newKeySet();

    private OverlayTiles() {
    }

    private static Map<String, String[]> load() {
        Map<String, String[]> out = new HashMap<>();
        try (InputStream in = OverlayTiles.class.getResourceAsStream(
                "/net/obdatia/patches/overlay_tiles.txt")) {
            if (in != null) {
                BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                for (String line; (line = r.readLine()) != null; ) {
                    line = line.strip();
                    if (line.isEmpty() || line.startsWith("#")) continue;
                    String[] p = line.split("\\s+");
                    out.put(p[0], new String[]{p[1], p[2]});
                }
            }
        } catch (Exception e) {
            ObdaTia.LOG.error("overlay tile table unreadable", e);
        }
        ObdaTia.LOG.info("resource patches: {} overlay transition rules", out.size());
        return out;
    }

    /**
     * The supplier to give back in place of the one for this path. Only tiles
     * under PREFIX with a known rule are wrapped, so every other texture load
     * costs nothing.
     */
    public static IoSupplier<InputStream> wrap(Identifier id, IoSupplier<InputStream> stream) {
        final String path = id.getPath();
        if (!"minecraft".equals(id.getNamespace())
                || !path.startsWith(PREFIX) || !path.endsWith(".png")) {
            return stream;
        }
        String rest = path.substring(PREFIX.length(), path.length() - 4);
        int slash = rest.indexOf('/');
        String[] rule = slash < 0 ? null : RULES.get(rest.substring(0, slash));
        if (rule == null) return stream;

        final String ruleName = rest.substring(0, slash);
        final String tile = rest.substring(slash + 1);
        return () -> {
            try {
                return draw(ruleName, rule, tile, stream);
            } catch (Throwable t) {
                throw rethrowUnchecked(t);
            }
        };
    }

    /** Rethrows any throwable unchanged, without the caller having to declare it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * The mask's alpha over the block texture's colour, the block scaled to
     * the mask's size. Rows are scaled by the block's width, so a texture
     * taller than wide contributes only its top square.
     */
    public static BufferedImage compose(BufferedImage mask, BufferedImage base) {
        int w = mask.getWidth(), h = mask.getHeight(), bw = base.getWidth();
        BufferedImage res = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int al = mask.getRGB(x, y) >>> 24;
                int c = base.getRGB(x * bw / w, y * bw / h);
                res.setRGB(x, y, (al << 24) | (c & 0xFFFFFF));
            }
        }
        return res;
    }

    private static InputStream draw(String ruleName, String[] rule, String tile,
                                    IoSupplier<InputStream> placeholder) throws IOException {
        Identifier maskId = Identifier.fromNamespaceAndPath("minecraft",
                "optifine/ctm/_transitions/" + rule[0] + "/" + tile + ".png");
        Identifier texId = Identifier.fromNamespaceAndPath("minecraft",
                "textures/block/" + rule[1] + ".png");
        try {
            Minecraft mc = Minecraft.getInstance();
            ResourceManager rm = mc == null ? null : mc.getResourceManager();
            Optional<Resource> mask = rm == null ? Optional.empty() : rm.getResource(maskId);
            Optional<Resource> tex = rm == null ? Optional.empty() : rm.getResource(texId);
            if (mask.isEmpty() || tex.isEmpty()) {
                if (WARNED.add(ruleName)) {
                    ObdaTia.LOG.warn("overlay transition {}: {} not found, the rule stays blank",
                            ruleName, mask.isEmpty() ? maskId : texId);
                }
                return placeholder.get();
            }
            BufferedImage m;
            try (InputStream in = mask.get().open()) {
                m = ImageIO.read(in);
            }
            BufferedImage base;
            try (InputStream in = tex.get().open()) {
                base = ImageIO.read(in);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(compose(m, base), "png", out);
            byte[] png = out.toByteArray();
            if (DUMP != null) {
                Path f = Path.of(DUMP, ruleName, tile + ".png");
                Files.createDirectories(f.getParent());
                Files.write(f, png);
            }
            return new ByteArrayInputStream(png);
        } catch (Exception e) {
            if (WARNED.add(ruleName)) {
                ObdaTia.LOG.warn("overlay transition {}: could not draw tile {}, the rule stays blank: {}",
                        ruleName, tile, e.toString());
            }
            return placeholder.get();
        }
    }

}
