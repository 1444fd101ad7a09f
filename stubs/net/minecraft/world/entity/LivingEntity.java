// Stand-in for Minecraft's LivingEntity: health, effects, equipment and item use as plain state.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health = 20.0F;
    private InteractionHand usedHand;
    public boolean climbing, fallFlying;

    public float f_20883_, f_20884_, f_20885_, f_20886_;
    public int f_20916_;
    public final WalkAnimationState f_267362_ = new WalkAnimationState();

    public LivingEntity(Level level) { super(level); }

    public float m_21223_() { return health; }
    public void setHealth(float health) { this.health = health; }
    public void m_5634_(float amount) { if (m_6084_()) health = Math.min(20.0F, health + amount); }
    public boolean m_21224_() { return health <= 0.0F; }

    @Override
    public boolean m_6084_() { return super.m_6084_() && health > 0.0F; }

    /**
     * Always takes the full amount and answers true in this stub; in Minecraft, armour, resistance
     * and invulnerability can lessen or refuse damage.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        health = Math.max(0.0F, health - amount);
        return true;
    }

    /** Pushes the entity away from the given direction by the given strength. */
    public void m_147240_(double strength, double x, double z) {
        Vec3 push = new Vec3(x, 0.0, z).m_82541_().m_82490_(strength);
        Vec3 old = m_20184_();
        m_20334_(old.f_82479_ / 2.0 - push.f_82479_, old.f_82480_, old.f_82481_ / 2.0 - push.f_82481_);
    }

    public boolean m_7292_(MobEffectInstance effect) {
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }
    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? m_21205_() : m_21206_(); }
    public void m_21166_(EquipmentSlot slot) {
    }

    public void m_6672_(InteractionHand hand) { usedHand = hand; }
    /** Lets go of the item in use and tells the item, as the game does; the use ticks are not counted. */
    public void m_21253_() {
        if (usedHand != null) m_21120_(usedHand).m_41720_().m_5551_(m_21120_(usedHand), level, this, 0);
        usedHand = null;
    }
    public boolean isUsingItem() { return usedHand != null; }

    /** Moves to the spot and says it did; the game's search for a safe spot is not rebuilt. */
    public boolean m_20984_(double x, double y, double z, boolean particles) {
        m_6034_(x, y, z);
        return true;
    }

    public boolean m_6147_() { return climbing; }
    public boolean m_21255_() { return fallFlying; }
}
