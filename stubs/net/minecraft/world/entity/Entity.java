// Stand-in for Minecraft's Entity: position, motion, rotation and flags as plain fields.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static int nextId = 1;

    private final int id = nextId++;
    private final CompoundTag persistentData = new CompoundTag();
    /**
     * Seeded by the id, unlike Minecraft's unpredictably seeded entity random.
     */
    private final RandomSource random = new RandomSource(id);
    protected final Level level;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean noGravity;
    public float height = 1.8F;
    public boolean removed, onGround, inWater, inLava, passenger, shiftKeyDown;

    public float f_19789_;
    public int f_19797_;
    public int f_19802_;
    public boolean f_19812_;
    public boolean f_19864_;
    public float f_19859_, f_19860_;

    public Entity(Level level) { this.level = level; }

    public Level m_9236_() { return level; }
    public int m_19879_() { return id; }
    public CompoundTag getPersistentData() { return persistentData; }
    public RandomSource m_217043_() { return random; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public float m_20206_() { return height; }
    /**
     * Every entity's eyes sit at 0.85 of its height, while Minecraft puts a standing player's eyes
     * at 1.62.
     */
    public Vec3 m_146892_() { return new Vec3(x, y + height * 0.85, z); }
    public AABB m_20191_() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + height, z + 0.3); }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public boolean isNoGravity() { return noGravity; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }

    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }

    /** The unit vector the entity looks along, from its yaw and pitch in degrees. */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public boolean m_6084_() { return !removed; }
    public boolean m_5833_() { return false; }
    /**
     * Follows the shift flag directly, while Minecraft reports crouching from the entity's pose.
     */
    public boolean m_6047_() { return shiftKeyDown; }
    public boolean m_6144_() { return shiftKeyDown; }
    public boolean m_20096_() { return onGround; }
    public boolean m_20069_() { return inWater; }
    public boolean m_20077_() { return inLava; }
    public boolean m_20159_() { return passenger; }

    /**
     * Plays nothing, unlike Minecraft.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
    }
}
