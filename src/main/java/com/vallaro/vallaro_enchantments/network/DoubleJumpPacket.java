/*
 * Handles a packet a client sends to the server, checks the sender's boots for either of two
 * double-jump ids, and then clears fall distance and plays sounds and particles scaled by the
 * level. The single int field is written by toBytes and read back by the buffer constructor. The
 * work is queued onto the server thread with enqueueWork.
 */
package com.vallaro.vallaro_enchantments.network;

import com.vallaro.vallaro_enchantments.init.ModEnchantments;

import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class DoubleJumpPacket {
    public final int jumpIndex;

    public DoubleJumpPacket(int jumpIndex) {
        this.jumpIndex = jumpIndex;
    }

    /**
     * This must read exactly what toBytes writes, one int, or decoding falls out of step with the
     * sender.
     */
    public DoubleJumpPacket(FriendlyByteBuf buf) {
        this.jumpIndex = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(this.jumpIndex);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            // getSender is null when no client connection sent the packet, and then the whole
            // effect is skipped.
            ServerPlayer player = context.getSender();
            if (player != null) {
                ItemStack boots = player.m_6844_(EquipmentSlot.FEET);

                int lvlNew = boots.getEnchantmentLevel(ModEnchantments.DOUBLE_JUMP.get());
                int lvlOld = boots.getEnchantmentLevel(ModEnchantments.DOPPELSPRUNG.get());
                // Boots may carry either id. With DOUBLE_JUMP at 0 and DOPPELSPRUNG at 2, the
                // effects use level 2.
                int level = Math.max(lvlNew, lvlOld);

                // With no matching enchantment both lookups give 0 and nothing is done; the two
                // further player checks must also pass.
                if (level > 0 && !player.m_5833_() && !player.m_150110_().f_35935_) {
                    // Resets accumulated fall distance so the jump does not add to fall damage. The
                    // motion is the client's own; the server's stale one is not pushed over it.
                    player.f_19789_ = 0;

                    // Burst sound effects
                    ServerLevel levelServer = player.m_284548_();
                    double px = player.m_20185_();
                    double py = player.m_20186_();
                    double pz = player.m_20189_();

                    // These are two layered sounds; the second is quieter (volume 0.6 against 0.9)
                    // and higher (pitch 1.8 against 1.3).
                    levelServer.m_6263_(null, px, py, pz, SoundEvents.f_12230_, SoundSource.PLAYERS, 0.9f, 1.3f);
                    levelServer.m_6263_(null, px, py, pz, SoundEvents.f_11932_, SoundSource.PLAYERS, 0.6f, 1.8f);

                    // === PARTICLE EFFECTS ===

                    // Circular ring around the player's feet
                    int particleCount = 12 + level * 4;
                    // Level 1 gives 16 particles, each 22.5 degrees apart, and level 3 gives 24,
                    // each 15 degrees apart. Higher levels keep growing, since nothing caps them.
                    for (int i = 0; i < particleCount; i++) {
                        double angle = i * (2 * Math.PI / particleCount);
                        // Ring speed rises with level: it is 0.14 at level 1 and 0.18 at level 3.
                        double speed = 0.12 + level * 0.02;
                        double vx = Math.cos(angle) * speed;
                        double vz = Math.sin(angle) * speed;
                        double vy = -0.04; // downward so they stay near ground
                        // A count of 0 sends the offsets as the particle's velocity, times 1.0.
                        levelServer.m_8767_(ParticleTypes.f_123796_, px, py + 0.05, pz,
                                0, vx, vy, vz, 1.0);
                    }

                    // Burst under player
                    levelServer.m_8767_(ParticleTypes.f_123759_, px, py + 0.1, pz,
                            6, 0.15, 0.05, 0.15, 0.02);

                    // Level scaling effects:
                    // Level 2+: extra particles
                    if (level >= 2) {
                        levelServer.m_8767_(ParticleTypes.f_123810_, px, py + 0.1, pz,
                                4, 0.2, 0.1, 0.2, 0.03);
                    }

                    // Level 3+: more extra particles
                    if (level >= 3) {
                        levelServer.m_8767_(ParticleTypes.f_175830_, px, py + 0.15, pz,
                                8, 0.25, 0.1, 0.25, 0.05);
                    }
                }
            }
        });
        // This is set outside the queued task, so the packet counts as handled before the work
        // runs, and also when the sender is null or the level is 0.
        context.setPacketHandled(true);
    }
}
