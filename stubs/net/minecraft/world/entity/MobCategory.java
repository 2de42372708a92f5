// Stand-in for Minecraft's MobCategory.
package net.minecraft.world.entity;

/** The groups mobs spawn in. */
public enum MobCategory {
    MONSTER, CREATURE
}
