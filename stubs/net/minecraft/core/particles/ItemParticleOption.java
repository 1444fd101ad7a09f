// Stand-in for Minecraft's ItemParticleOption: an item-shaped particle.
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

public class ItemParticleOption implements ParticleOptions {
    /**
     * Both arguments are dropped, unlike Minecraft, which keeps them.
     */
    public ItemParticleOption(ParticleType type, ItemStack stack) {
    }
}
