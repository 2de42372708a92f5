// Stand-in for Minecraft's client (the game is not served here): the parts the fixes read, set by the host or a test.
package net.minecraft.client;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.Level;

/** The client: its level, resources, block colours, connection and integrated server. */
public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public Level level;
    public ResourceManager resourceManager;
    public ClientPacketListener connection;
    public IntegratedServer singleplayerServer;
    private final BlockColors blockColors = new BlockColors();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public BlockColors getBlockColors() {
        return blockColors;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public IntegratedServer getSingleplayerServer() {
        return singleplayerServer;
    }
}
