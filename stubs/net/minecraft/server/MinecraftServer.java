// Stand-in for Minecraft's MinecraftServer: the server and its tick count, advanced by the game's part.
package net.minecraft.server;

import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    public int tickCount;

    public MinecraftServer() { ServerLifecycleHooks.handleServerAboutToStart(this); }

    public int m_129921_() { return tickCount; }
}
