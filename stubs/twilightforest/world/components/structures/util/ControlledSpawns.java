// Stand-in for Twilight Forest's ControlledSpawns.
package twilightforest.world.components.structures.util;

import java.util.List;

import net.minecraft.world.entity.MobCategory;

/** A structure that decides which mobs spawn in it. */
public interface ControlledSpawns {

    List<String> getSpawnableList(MobCategory category);
}
