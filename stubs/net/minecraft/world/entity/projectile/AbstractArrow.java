// Stand-in for Minecraft's AbstractArrow: an arrow and the entity that shot it.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class AbstractArrow extends Entity {
    private final LivingEntity owner;

    protected AbstractArrow(Level level, LivingEntity owner) {
        super(level);
        this.owner = owner;
        height = 0.5F;
    }

    public Entity m_19749_() { return owner; }
}
