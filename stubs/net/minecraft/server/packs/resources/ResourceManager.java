// Stand-in for Minecraft's ResourceManager.
package net.minecraft.server.packs.resources;

import java.util.List;
import java.util.Optional;

import net.minecraft.resources.Identifier;

/** Looks files up across the loaded packs. */
public interface ResourceManager {

    /** The topmost copy. */
    Optional<Resource> getResource(Identifier id);

    /** Every copy, bottom pack first. */
    List<Resource> getResourceStack(Identifier id);
}
