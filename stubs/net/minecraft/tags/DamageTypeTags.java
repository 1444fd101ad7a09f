// Stand-in for Minecraft's DamageTypeTags: the fire damage types.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageTypes;

public class DamageTypeTags {
    public static final TagKey<ResourceLocation> f_268745_ =
            new TagKey<ResourceLocation>().add(DamageTypes.IN_FIRE, DamageTypes.ON_FIRE, DamageTypes.LAVA, DamageTypes.f_268434_);
}
