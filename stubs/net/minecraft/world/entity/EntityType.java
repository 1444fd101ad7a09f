// Stand-in for Minecraft's EntityType: makes an entity of its kind.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<FallingBlockEntity> f_20450_ = new EntityType<>(FallingBlockEntity::new);

    private final Function<Level, T> factory;

    private EntityType(Function<Level, T> factory) { this.factory = factory; }

    /**
     * The factory just builds the entity; the game's create also returns null for disabled entity
     * types.
     */
    public T m_20615_(Level level) { return factory.apply(level); }
}
