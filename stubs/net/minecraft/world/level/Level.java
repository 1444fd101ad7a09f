// Stand-in for Minecraft's Level: blocks in a map, entities in a list, scheduled ticks and game time.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;

public class Level {
    private record ScheduledTick(BlockPos pos, Block block, long due) {
    }

    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private final RecipeManager recipeManager = new RecipeManager();
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final DamageSources damageSources = new DamageSources();
    public final List<Entity> entities = new ArrayList<>();
    public final RandomSource f_46441_ = new RandomSource(0);
    public long gameTime;
    public int experienceDropped;

    public Level(boolean clientSide) { this.clientSide = clientSide; }

    public boolean m_5776_() { return clientSide; }
    public long m_46467_() { return gameTime; }
    /**
     * Fixed here; the game reads it from the dimension type.
     */
    public int m_141937_() { return -64; }
    public RecipeManager m_7465_() { return recipeManager; }
    public RegistryAccess m_9598_() { return registryAccess; }
    public DamageSources m_269111_() { return damageSources; }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /** Sets the block; a block with a block entity gets a new, empty one. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // Flags are ignored, so no neighbour updates happen, and the block entity is renewed even
        // when the same state is set again, unlike the game.
        BlockPos key = pos.immutable();
        BlockState old = state.m_60795_() ? blocks.remove(key) : blocks.put(key, state);
        blockEntities.remove(key);
        if (state.m_155947_()) blockEntities.put(key, new BlockEntity());
        return !state.equals(old == null ? Blocks.f_50016_.m_49966_() : old);
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    /** Removes the block, leaving its fluid; the stand-in keeps no fluids, so that is air. */
    public boolean m_7471_(BlockPos pos, boolean isMoving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }

    public void m_46586_(BlockPos pos, Block neighbor, BlockPos fromPos) {
        BlockState state = m_8055_(pos);
        state.m_60734_().m_6861_(state, this, pos, neighbor, fromPos, false);
    }

    /** Turns the block to air, dropping its items when asked; says whether there was a block. */
    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (drop) {
            // Each drop sits at the block's centre, where the game pops it with a random offset.
            for (ItemStack stack : Block.m_49874_(state, (ServerLevel) this, pos, m_7702_(pos), breaker, ItemStack.f_41583_)) {
                m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack));
            }
        }
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    public boolean m_46961_(BlockPos pos, boolean drop) { return m_46953_(pos, drop, null); }

    /** Keeps one tick per position and block, due the given number of ticks from now. */
    public void m_186460_(BlockPos pos, Block block, int delay) {
        BlockPos key = pos.immutable();
        if (scheduledTicks.stream().noneMatch(t -> t.pos.equals(key) && t.block == block)) {
            scheduledTicks.add(new ScheduledTick(key, block, gameTime + delay));
        }
    }

    /** Runs the scheduled ticks that are due and whose block is still in place, as the server does. */
    public void runScheduledTicks() {
        // Due ticks run in scheduling order, not sorted by due time and priority as in the game.
        for (ScheduledTick tick : List.copyOf(scheduledTicks)) {
            if (tick.due > gameTime) continue;
            scheduledTicks.remove(tick);
            BlockState state = m_8055_(tick.pos);
            if (state.m_60713_(tick.block)) tick.block.m_213897_(state, (ServerLevel) this, tick.pos, f_46441_);
        }
    }

    public boolean m_7967_(Entity entity) { return entities.add(entity); }

    public Entity m_6815_(int id) {
        return entities.stream().filter(e -> e.m_19879_() == id).findFirst().orElse(null);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.m_20191_().intersects(box) && filter.test(type.cast(entity))) found.add(type.cast(entity));
        }
        return found;
    }

    /**
     * Keeps spectators, which the game's two-argument form leaves out.
     */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    /** Whether no living entity stands inside the block's space. */
    public boolean m_45752_(BlockState state, BlockPos pos, CollisionContext context) {
        // Tests the whole cube against live entities; the game uses the state's collision shape
        // and entities that block building.
        return m_6443_(Entity.class, new AABB(pos), Entity::m_6084_).isEmpty();
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }
}
