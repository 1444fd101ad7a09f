// Stand-in for Minecraft's KeyMapping: a key held down or not.
package net.minecraft.client;

public class KeyMapping {
    public boolean down;

    public boolean m_90857_() { return down; }
}
