package com.vallaro.vallaro_enchantments.events;

import com.vallaro.vallaro_enchantments.init.ModEnchantments;
import com.vallaro.vallaro_enchantments.network.DoubleJumpPacket;
import com.vallaro.vallaro_enchantments.network.ModNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side handler for double jump logic.
 * Detects jump key presses in the air, applies the extra upward launch
 * with particles locally and sends a packet to the server.
 */
@Mod.EventBusSubscriber(modid = "vallaro_enchantments", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class DoubleJumpClientHandler {

    /**
     * Static state for the single local player; reset whenever the player is missing, paused, a
     * spectator or lacks the enchantment.
     */
    private static int jumpsUsed = 0;
    private static int ticksOffGround = 0;
    private static boolean wasJumpKeyDown = false;
    private static boolean canDoubleJump = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null || mc.m_91104_() || player.m_5833_()) {
            reset();
            return;
        }

        ItemStack boots = player.m_6844_(EquipmentSlot.FEET);
        int level = Math.max(
            boots.getEnchantmentLevel(ModEnchantments.DOUBLE_JUMP.get()),
            boots.getEnchantmentLevel(ModEnchantments.DOPPELSPRUNG.get())
        );

        if (level <= 0) {
            reset();
            return;
        }

        // Water, lava and climbing count as resting, refilling jumps just like standing on the
        // ground.
        boolean onGroundOrResting = player.m_20096_() || player.m_20069_() || player.m_20077_() || player.m_6147_();
        boolean isJumpKeyDown = mc.f_91066_.f_92089_.m_90857_();

        // Track airtime for double jump
        if (onGroundOrResting) {
            jumpsUsed = 0;
            ticksOffGround = 0;
            canDoubleJump = false;
        } else {
            ticksOffGround++;
            // Enable double jump mid-air once the jump key has been released
            if (!isJumpKeyDown) {
                canDoubleJump = true;
            }
            // This adds nothing, since the check above has already enabled the jump whenever the
            // key is up.
            if (ticksOffGround >= 3 && !isJumpKeyDown) {
                canDoubleJump = true;
            }
        }

        // On PRESS only + key must have been released before (prevents holding jump from triggering)
        if (isJumpKeyDown && !wasJumpKeyDown && canDoubleJump && !onGroundOrResting && !player.m_21255_() && !player.m_150110_().f_35935_ && !player.m_20159_()) {
            // Each enchantment level gives one extra air jump, so level 3 allows three before the
            // next landing.
            int maxJumps = level;
            if (jumpsUsed < maxJumps) {
                jumpsUsed++;
                canDoubleJump = (jumpsUsed < maxJumps);
                // Apply the double jump launch impulse
                performDoubleJump(player, level, jumpsUsed);
            }
        }

        // Update last state for next tick
        wasJumpKeyDown = isJumpKeyDown;
    }

    private static void reset() {
        jumpsUsed = 0;
        ticksOffGround = 0;
        wasJumpKeyDown = false;
        canDoubleJump = false;
    }

    /**
     * Applies the vertical and horizontal impulse, spawns particles and plays sounds
     * locally on the client, then notifies the server via packet.
     */
    private static void performDoubleJump(LocalPlayer player, int level, int jumpIndex) {
        Vec3 motion = player.m_20184_();
        // Upward launch, stronger with higher levels
        double jumpY = 0.46 + level * 0.06;
        double forwardBoost = 0.12 + (level * 0.03); // only applied based on input

        // Horizontal look direction
        Vec3 look = player.m_20154_();
        Vec3 flatLook = new Vec3(look.f_82479_, 0.0, look.f_82481_).m_82541_();

        double mx = motion.f_82479_ * 1.1;
        double mz = motion.f_82481_ * 1.1;

        // Push along the look direction when moving forward, or jumping without the back key;
        // backwards when moving back
        if (player.f_108618_.f_108568_ || (player.f_108618_.f_108572_ && !player.f_108618_.f_108569_)) {
            mx += flatLook.f_82479_ * forwardBoost;
            mz += flatLook.f_82481_ * forwardBoost;
        } else if (player.f_108618_.f_108569_) {
            mx -= flatLook.f_82479_ * forwardBoost;
            mz -= flatLook.f_82481_ * forwardBoost;
        }

        // Vertical speed is replaced rather than added, so falling speed is wiped; horizontal
        // speed is multiplied by 1.1 first.
        player.m_20334_(mx, jumpY, mz);
        // Fall distance is reset so the fall before the jump does not count toward fall damage.
        player.f_19789_ = 0.0F;
        player.f_19812_ = true;

        // === PARTICLES + SOUND (client side) ===
        spawnDoubleJumpParticles(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), level);

        // Jump sounds
        player.m_5496_(SoundEvents.f_12230_, 0.9F, 1.3F);
        player.m_5496_(SoundEvents.f_11932_, 0.6F, 1.8F);

        // Tell server
        ModNetwork.INSTANCE.sendToServer(new DoubleJumpPacket(jumpIndex));
    }

    /**
     * Spawns the double jump particle burst; higher levels add more particles.
     */
    public static void spawnDoubleJumpParticles(Level level, double px, double py, double pz, int enchantLevel) {
        // Main burst ring
        int count = 12 + enchantLevel * 4;
        for (int i = 0; i < count; i++) {
            double angle = (i * (2 * Math.PI / count));
            double speed = 0.12 + (enchantLevel * 0.02);
            double vx = Math.cos(angle) * speed;
            double vz = Math.sin(angle) * speed;
            double vy = -0.04; // slight downward for ring effect

            level.m_7106_(ParticleTypes.f_123796_, px, py + 0.05, pz, vx, vy, vz);
        }

        // Extra puff at the feet
        for (int i = 0; i < 6; i++) {
            level.m_7106_(ParticleTypes.f_123759_, px + (Math.random()-0.5)*0.3, py + 0.05, pz + (Math.random()-0.5)*0.3, 0, -0.02, 0);
        }

        // Higher levels get more particles (power indicator)
        if (enchantLevel >= 2) {
            for (int i = 0; i < 4; i++) {
                level.m_7106_(ParticleTypes.f_123810_, px + (Math.random()-0.5)*0.4, py + 0.1, pz + (Math.random()-0.5)*0.4, 0, 0.02, 0);
            }
        }
        if (enchantLevel >= 3) {
            for (int i = 0; i < 8; i++) {
                level.m_7106_(ParticleTypes.f_175830_, px + (Math.random()-0.5)*0.5, py + 0.15, pz + (Math.random()-0.5)*0.5, (Math.random()-0.5)*0.1, 0.05, (Math.random()-0.5)*0.1);
            }
        }
    }
}
