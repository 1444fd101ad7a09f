// Stand-in for Minecraft's DamageTypes: damage type ids.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceLocation;

public class DamageTypes {
    public static final ResourceLocation f_268434_ = new ResourceLocation("minecraft", "hot_floor");
    public static final ResourceLocation IN_FIRE = new ResourceLocation("minecraft", "in_fire");
    public static final ResourceLocation ON_FIRE = new ResourceLocation("minecraft", "on_fire");
    public static final ResourceLocation LAVA = new ResourceLocation("minecraft", "lava");
    public static final ResourceLocation GENERIC = new ResourceLocation("minecraft", "generic");
    public static final ResourceLocation MOB_ATTACK = new ResourceLocation("minecraft", "mob_attack");
}
