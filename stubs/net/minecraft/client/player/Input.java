// Stand-in for Minecraft's client movement Input: forward, back and jump.
package net.minecraft.client.player;

public class Input {
    public boolean f_108568_, f_108569_, f_108572_;
}
