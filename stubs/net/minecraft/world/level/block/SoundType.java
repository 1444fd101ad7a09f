// Stand-in for Minecraft's SoundType: a block's sounds.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType STONE = new SoundType();
    /**
     * A bare SoundEvent here, not Minecraft's stone break sound.
     */
    private final SoundEvent breakSound = new SoundEvent();

    public SoundEvent m_56775_() { return breakSound; }
}
