/*
 * Wraps resource stream suppliers so that listed resources are rewritten when read. wrap picks the
 * treatment by the resource id: the JSON table wins over the sprite table, and ids in neither are
 * checked for the transition-tile prefix or returned untouched. Both patchers buffer the whole
 * original stream first, so any failure can fall back to those exact bytes. JSON patching runs
 * each op through apply, which locates the parent with resolve and decodes pointer tokens with
 * unescape. Upscaling decodes the image, resizes it by the table's mode and re-encodes it as PNG.
 */
package net.obdatia.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.obdatia.ObdaTia;
import net.obdatia.client.OverlayTiles;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.IoSupplier;

/**
 * Fixes for resource files, applied by wrapping their stream suppliers. The
 * mechanism holds two tables: json_patches.json (RFC 6902 operations) and
 * sprite_upscale.txt (one line per sprite: {@code <path> int <k>} for integer
 * nearest-neighbor upscales, {@code <path> exact <w> <h>} for exact size
 * matches). Files that cannot be patched are passed through unchanged.
 */
public final class ResourcePatches {

    /**
     * HTML escaping is off so characters such as '<' and '=' in strings are written literally
     * rather than as unicode escapes. Output is compact, not pretty-printed.
     */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private ResourcePatches() {}

    /**
     * Nested holder: both tables are built when Tables is first touched, which is the first wrap
     * call, and JVM class initialization runs that only once.
     */
    private static final class Tables {
        /** resource id -> ops, RFC 6902 (add/replace/remove) */
        static final Map<String, JsonArray> JSON = loadJson();
        /** resource id -> whitespace-split table line, path first */
        static final Map<String, String[]> SPRITES = loadSprites();

        private static Map<String, JsonArray> loadJson() {
            Map<String, JsonArray> out = new HashMap<>();
            // A missing resource yields null and an empty table; a parse error is logged and
            // leaves whatever entries were already added.
            try (InputStream in = ResourcePatches.class.getResourceAsStream("/net/obdatia/patches/json_patches.json")) {
                if (in != null) {
                    JsonObject o = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    // A value that is not an array throws here, so entries after it are not
                    // loaded.
                    for (Map.Entry<String, JsonElement> e : o.entrySet()) out.put(e.getKey(), e.getValue().getAsJsonArray());
                }
            } catch (Exception e) {
                ObdaTia.LOG.error("json patch table unreadable", e);
            }
            ObdaTia.LOG.info("resource patches: {} json files", out.size());
            return out;
        }

        private static Map<String, String[]> loadSprites() {
            Map<String, String[]> out = new HashMap<>();
            try (InputStream in = ResourcePatches.class.getResourceAsStream("/net/obdatia/patches/sprite_upscale.txt")) {
                if (in != null) {
                    BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    String line;
                    while ((line = r.readLine()) != null) {
                        line = line.strip();
                        if (line.isEmpty() || line.startsWith("#")) continue;
                        // Stripping first keeps leading spaces from producing an empty first
                        // token. A duplicate path overwrites the earlier line, and a line with too
                        // few fields only fails later in upscale, which then passes the image
                        // through.
                        String[] p = line.split("\\s+");
                        out.put(p[0], p);
                    }
                }
            } catch (Exception e) {
                ObdaTia.LOG.error("sprite upscale table unreadable", e);
            }
            ObdaTia.LOG.info("resource patches: {} sprites", out.size());
            return out;
        }
    }

    /* ---- entry point ---- */

    public static IoSupplier<InputStream> wrap(Identifier id, IoSupplier<InputStream> stream) {
        // The string form is namespace:path, which is the form the table keys must use.
        String key = id.toString();
        JsonArray ops = Tables.JSON.get(key);
        // Returned suppliers are deferred, so the original stream is opened only when the caller
        // invokes get.
        if (ops != null) return () -> patchJson(key, ops, stream);
        String[] sprite = Tables.SPRITES.get(key);
        if (sprite != null) return () -> upscale(key, sprite, stream);
        // Transition tiles under this path go through OverlayTiles.
        if (key.startsWith("minecraft:optifine/ctm/dum_transitions/")) return OverlayTiles.wrap(id, stream);
        return stream;
    }

    /* ---- json: RFC 6902 patches, applied to the parsed tree ---- */

    private static InputStream patchJson(String key, JsonArray ops, IoSupplier<InputStream> stream) throws IOException {
        byte[] raw;
        // The bytes are kept so the catch below can return them unchanged.
        try (InputStream in = stream.get()) { raw = in.readAllBytes(); }
        try {
            JsonElement doc = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            // Ops run in table order, each seeing the previous result; apply may return a new root
            // when the path is empty.
            for (JsonElement op : ops) doc = apply(doc, op.getAsJsonObject());
            return new ByteArrayInputStream(GSON.toJson(doc).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            ObdaTia.LOG.warn("could not patch {}, using it unchanged: {}", key, e.toString());
            return new ByteArrayInputStream(raw);
        }
    }

    private static JsonElement apply(JsonElement doc, JsonObject op) {
        String kind = op.get("op").getAsString();
        String path = op.get("path").getAsString();
        JsonElement value = op.has("value") ? op.get("value").deepCopy() : null;

        // For example, replace with path "" and value {} makes {} the whole document, while remove
        // with path "" keeps the document.
        if (path.isEmpty()) return kind.equals("remove") ? doc : value; // empty path targets the whole document

        // For "/a/b~1c" the parent pointer is "/a" and the last token becomes "b/c". A path with
        // no slash makes substring throw, so the file is left unchanged.
        int cut = path.lastIndexOf('/');
        JsonElement parent = resolve(doc, path.substring(0, cut));
        String last = unescape(path.substring(cut + 1));

        // A missing or primitive parent makes the op do nothing, and an unknown op name is then
        // not reported.
        if (parent instanceof JsonObject obj) {
            switch (kind) {
                case "add" -> obj.add(last, value);
                // Replace on an absent member does nothing instead of adding it.
                case "replace" -> { if (obj.has(last)) obj.add(last, value); }
                case "remove" -> obj.remove(last);
                default -> throw new IllegalArgumentException("unknown op " + kind);
            }
        } else if (parent instanceof JsonArray arr) {
            // "-" means one past the end: with three elements i is 3, so add appends. A
            // non-numeric token throws and leaves the file unchanged.
            int i = last.equals("-") ? arr.size() : Integer.parseInt(last);
            switch (kind) {
                case "add" -> {
                    // RFC 6902 inserts; JsonArray only appends. Insert = rebuild.
                    if (i == arr.size()) arr.add(value);
                    else if (i < arr.size()) {
                        // For [a,b,c] and i = 1 the copy is [a,v,b,c]; an index beyond the size
                        // adds nothing.
                        JsonArray copy = new JsonArray();
                        for (int j = 0; j < arr.size(); j++) { if (j == i) copy.add(value); copy.add(arr.get(j)); }
                        while (!arr.isEmpty()) arr.remove(0);
                        arr.addAll(copy);
                    }
                }
                // Indices at or past the size, including "-", are ignored; a negative index throws
                // and the file falls back unchanged.
                case "replace" -> { if (i < arr.size()) arr.set(i, value); }
                case "remove" -> { if (i < arr.size()) arr.remove(i); }
                default -> throw new IllegalArgumentException("unknown op " + kind);
            }
        }
        return doc;
    }

    private static JsonElement resolve(JsonElement doc, String pointer) {
        JsonElement cur = doc;
        if (pointer.isEmpty()) return cur;
        // The leading '/' is dropped, and limit -1 keeps trailing empty tokens, so "/a/" looks up
        // key "" under "a".
        for (String part : pointer.substring(1).split("/", -1)) {
            String k = unescape(part);
            if (cur instanceof JsonObject obj) cur = obj.get(k);
            else if (cur instanceof JsonArray arr) {
                int i = Integer.parseInt(k);
                // Once cur becomes null, the next token hits the final else and the whole lookup
                // returns null.
                cur = i < arr.size() ? arr.get(i) : null;
            } else return null;
        }
        return cur;
    }

    private static String unescape(String s) {
        // Replacing "~1" before "~0" turns "~01" into "~1" rather than "/".
        return s.replace("~1", "/").replace("~0", "~"); // RFC 6901 order
    }

    /* ---- sprite: upscale to what the table says ---- */

    private static InputStream upscale(String key, String[] spec, IoSupplier<InputStream> stream) throws IOException {
        byte[] raw;
        try (InputStream in = stream.get()) { raw = in.readAllBytes(); }
        try {
            // An unreadable format makes read return null, and the NPE on getWidth leads to the
            // unchanged fallback.
            BufferedImage src = ImageIO.read(new ByteArrayInputStream(raw));
            int w = src.getWidth(), h = src.getHeight();
            final BufferedImage res;
            if (spec[1].equals("int")) {
                int k = Integer.parseInt(spec[2]);
                // Only images with both sides divisible by 16 skip scaling: 16x32 is returned as
                // is, while 12x12 with k = 4 becomes 48x48.
                if (w % 16 == 0 && h % 16 == 0) return new ByteArrayInputStream(raw); // already a multiple of 16
                res = new BufferedImage(w * k, h * k, BufferedImage.TYPE_INT_ARGB);
                // Nearest-neighbor: output pixel (x, y) copies source pixel (x/k, y/k), so each
                // source pixel fills a k by k block.
                for (int y = 0; y < h * k; y++) for (int x = 0; x < w * k; x++) res.setRGB(x, y, src.getRGB(x / k, y / k));
            } else { // exact
                // Any mode other than "int" is treated as exact.
                int tw = Integer.parseInt(spec[2]), th = Integer.parseInt(spec[3]);
                if (w == tw && h == th) return new ByteArrayInputStream(raw);
                BufferedImage argb = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB); // normalize paletted sources
                argb.getGraphics().drawImage(src, 0, 0, null);
                // Area averaging blends source pixels, so a 32x32 sprite scaled to 16x16 averages
                // each 2x2 block.
                Image scaled = argb.getScaledInstance(tw, th, Image.SCALE_AREA_AVERAGING);
                res = new BufferedImage(tw, th, BufferedImage.TYPE_INT_ARGB);
                Graphics2D g = res.createGraphics(); g.drawImage(scaled, 0, 0, null); g.dispose();
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The result is always written as PNG, whatever the source format was.
            ImageIO.write(res, "png", out);
            return new ByteArrayInputStream(out.toByteArray());
        } catch (Exception e) {
            ObdaTia.LOG.warn("could not upscale {}, using it unchanged: {}", key, e.toString());
            return new ByteArrayInputStream(raw);
        }
    }
}
