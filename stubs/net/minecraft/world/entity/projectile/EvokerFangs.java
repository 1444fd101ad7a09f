// Stand-in for Minecraft's EvokerFangs: fangs placed in the level.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class EvokerFangs extends Entity {
    public EvokerFangs(Level level, double x, double y, double z, float yRot, int warmupDelay, LivingEntity owner) {
        super(level);
        m_6034_(x, y, z);
        m_146922_(yRot);
    }
}
