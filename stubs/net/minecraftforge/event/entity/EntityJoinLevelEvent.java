// Stand-in for Forge's EntityJoinLevelEvent: an entity joins a level.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class EntityJoinLevelEvent extends EntityEvent {
    private final Level level;
    /**
     * This is false unless set, whereas Forge fills it from the constructor.
     */
    public boolean fromDisk;

    public EntityJoinLevelEvent(Entity entity, Level level) {
        super(entity);
        this.level = level;
    }

    public Level getLevel() { return level; }
    public boolean loadedFromDisk() { return fromDisk; }
}
