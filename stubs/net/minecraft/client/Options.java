// Stand-in for Minecraft's client Options: the jump key.
package net.minecraft.client;

public class Options {
    public final KeyMapping f_92089_ = new KeyMapping();
}
