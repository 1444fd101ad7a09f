// Stand-in for Minecraft's ParticleType: a kind of particle (particles are not drawn).
package net.minecraft.core.particles;

public class ParticleType {
}
