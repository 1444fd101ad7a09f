// Stand-in for Minecraft's client: its local player, pause state and key options; one JVM plays the integrated server too.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer f_91074_;
    public final Options f_91066_ = new Options();
    public boolean paused;
    /** The integrated server's copy of the local player, the sender of the client's messages. */
    public ServerPlayer serverPlayer;

    public static Minecraft m_91087_() { return INSTANCE; }

    public boolean m_91104_() { return paused; }
}
