// Stand-in for Minecraft's ClientPacketListener.
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;

/** The client's connection to a server, with the registries it received. */
public class ClientPacketListener {

    private final RegistryAccess registries = new RegistryAccess();

    public RegistryAccess registryAccess() {
        return registries;
    }
}
