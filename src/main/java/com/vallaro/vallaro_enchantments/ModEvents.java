/*
 * Client-side handlers that pin the local player in place during a freeze, hold head and limb
 * animation still on frozen entities, hide the first-person hand under one effect combined with
 * Glitch, and turn sneak-scrolling with the telekinesis wand into a server packet. setFreeze
 * writes the target position and angles into public static fields. onClientTick then reapplies
 * them at the end of each client tick and counts freezeTicks down to zero. The handlers share no
 * state apart from these statics, so setFreeze must be called before the tick handler does
 * anything.
 */
package com.vallaro.vallaro_enchantments;

import com.vallaro.vallaro_enchantments.init.ModEnchantments;
import com.vallaro.vallaro_enchantments.item.TelekineseWandItem;
import com.vallaro.vallaro_enchantments.network.ModNetwork;
import com.vallaro.vallaro_enchantments.network.ScrollDistancePacket;

import net.minecraft.client.Minecraft;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Subscribed only for the client distribution, which fits handlers that all read the local
 * Minecraft instance and its player.
 */
@Mod.EventBusSubscriber(modid = "vallaro_enchantments", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ModEvents {

    // ==========================================
    //               VARIABLES
    // ==========================================
    public static int freezeTicks = 0;
    /**
     * Yaw written each frozen tick into the player's rotation and into four more angle fields in
     * onClientTick.
     */
    public static float frozenYaw = 0;
    public static float frozenPitch = 0;

    /**
     * Position the player is put back to each tick; only read while freezeTicks is positive.
     */
    public static double frozenX, frozenY, frozenZ;

    // ==========================================
    //                 METHODS
    // ==========================================

    /**
     * Aktiviert den Freeze-Effekt auf dem Client.
     */
    public static void setFreeze(int ticks, float yaw, float pitch, double x, double y, double z) {
        // Replaces any freeze already running instead of adding to it; a ticks value of zero or
        // below leaves onClientTick inactive.
        freezeTicks = ticks;
        frozenYaw = yaw;
        frozenPitch = pitch;
        frozenX = x;
        frozenY = y;
        frozenZ = z;
    }

    /**
     * Wird jeden Client-Tick aufgerufen.
     * Hält den Spieler während des aktiven Freezes komplett an Ort und Stelle fest,
     * um Bewegungsfluss und Kamera-Dreh-Eingaben effektiv zu blockieren.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Acts only in the END phase, after the rest of the client tick has run, and only while
        // ticks remain.
        if (event.phase == TickEvent.Phase.END && freezeTicks > 0) {
            Player player = Minecraft.m_91087_().f_91074_;
            // The local player is null outside a world, and the decrement sits inside this check,
            // so the countdown pauses rather than running out with no player to hold.
            if (player != null) {
                player.m_6034_(frozenX, frozenY, frozenZ);
                player.m_20334_(0, 0, 0);
                player.m_146922_(frozenYaw);
                player.m_146926_(frozenPitch);
                // Further angle fields are overwritten too, all with the frozen yaw except one
                // with the frozen pitch, so no stored angle differs from the frozen view.
                player.f_19859_ = frozenYaw;
                player.f_19860_ = frozenPitch;
                player.f_20883_ = frozenYaw;
                player.f_20884_ = frozenYaw;
                player.f_20885_ = frozenYaw;
                player.f_20886_ = frozenYaw;
                // Example: setFreeze(40, ...) holds the player for 40 END-phase ticks with a
                // player present, after which the handler stops touching the player.
                freezeTicks--;
            }
        }
    }

    /**
     * Stoppt das Rendering von Kopf-Animationen
     */
    @SubscribeEvent
    public static void onRenderLiving(RenderLivingEvent.Pre<?, ?> event) {
        LivingEntity entity = event.getEntity();
        boolean isFrozen = false;

        // Mobs count as frozen when m_21525_ returns true; the player branch is only reached for
        // entities that are not a Mob.
        if (entity instanceof Mob m) {
            if (m.m_21525_()) isFrozen = true;

        }

        else if (entity instanceof Player p) {
            // The presence check runs first and && short-circuits, so m_21124_ is only called when
            // the effect is present; its m_19564_ value must be at least 100, so lower levels
            // leave the player animated.
            if (p.m_21023_(MobEffects.f_19597_) &&
                    p.m_21124_(MobEffects.f_19597_).m_19564_() >= 100) {
                isFrozen = true;
            }
        }

        // Runs in the Pre render event, so these writes are in place for the render that follows;
        // each pair copies one field into its partner so both match.
        if (isFrozen) {
            entity.f_267362_.m_267771_(0.0F);
            entity.f_20884_ = entity.f_20883_;
            entity.f_20886_ = entity.f_20885_;
            entity.f_19860_ = entity.m_146909_();
            entity.f_19859_ = entity.m_146908_();
        }
    }

    /**
     * Blendet die Hand aus, solange der Spieler verwirrt ist und Glitch ab Stufe 2 auf der Brust trägt.
     */
    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        Player player = Minecraft.m_91087_().f_91074_;
        // Cancelling skips the first-person hand for this frame, but only with the f_19609_ effect
        // active and Glitch at level 2 or more on the chest item; level 1 leaves the hand visible.
        if (player != null && player.m_21023_(MobEffects.f_19609_)) {
            int glitchLevel = player.m_6844_(EquipmentSlot.CHEST).getEnchantmentLevel(ModEnchantments.GLITCH.get());
            if (glitchLevel >= 2) {
                event.setCanceled(true);
            }
        }
    }

    // ==========================================
    //               MOUSE INPUT
    // ==========================================

    /**
     * Verhindert das Wechseln des Inventar-Slots, wenn der Spieler die Telekinese-Wand scrollt.
     * Die Scroll-Events werden bei gleichzeitigem Shift-Druck stattdessen per Packet an den Server gesendet.
     */
    @SubscribeEvent
    public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
        Player player = Minecraft.m_91087_().f_91074_;
        // Only while m_6144_ is true and the stack from m_21205_ is a TelekineseWandItem; any
        // other scroll reaches the game unchanged.
        if (player != null && player.m_6144_()) {
            ItemStack stack = player.m_21205_();
            if (stack.m_41720_() instanceof TelekineseWandItem) {
                event.setCanceled(true); // Verhindert Hotbar-Wechsel

                // The raw scroll delta, sign included, is forwarded without clamping or scaling
                // here.
                ModNetwork.INSTANCE.sendToServer(
                        new ScrollDistancePacket(event.getScrollDelta())
                );
            }
        }
    }
}
