// Stand-in for Minecraft's MobEffects: the effects the mod gives.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect(); // speed
    public static final MobEffect f_19597_ = new MobEffect(); // slowness
    public static final MobEffect f_19599_ = new MobEffect(); // mining fatigue
    public static final MobEffect f_19603_ = new MobEffect(); // jump boost
    public static final MobEffect f_19604_ = new MobEffect(); // nausea
    public static final MobEffect f_19605_ = new MobEffect(); // regeneration
    public static final MobEffect f_19609_ = new MobEffect(); // invisibility
    public static final MobEffect f_19620_ = new MobEffect(); // levitation
    public static final MobEffect f_216964_ = new MobEffect(); // darkness
}
