// Stand-in for Minecraft's DamageSources: the level's ready-made damage sources.
package net.minecraft.world.damagesource;

public class DamageSources {
    public DamageSource m_269425_() { return new DamageSource(DamageTypes.GENERIC, null, null); }

    public DamageSource hotFloor() { return new DamageSource(DamageTypes.f_268434_, null, null); }
}
