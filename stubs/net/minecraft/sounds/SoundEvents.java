// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11852_ = new SoundEvent();
    public static final SoundEvent f_11893_ = new SoundEvent();
    public static final SoundEvent f_11913_ = new SoundEvent();
    public static final SoundEvent f_11932_ = new SoundEvent();
    public static final SoundEvent f_12057_ = new SoundEvent();
    public static final SoundEvent f_12230_ = new SoundEvent();
    public static final SoundEvent f_215771_ = new SoundEvent();
    public static final SoundEvent f_215773_ = new SoundEvent();
}
