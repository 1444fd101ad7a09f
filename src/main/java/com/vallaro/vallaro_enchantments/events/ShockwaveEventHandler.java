/*
 * Turns a landing into an area attack for boots with Shockwave. Every fall of an enchanted wearer
 * is cancelled, so no fall damage is taken even during cooldown or on short falls. Falls of 3
 * blocks or more start a 200-tick cooldown for players and damage every other living entity in a
 * box around the wearer. The level's effect then follows: horizontal knockback, a vertical launch,
 * or a launch plus nearby surface blocks flung as falling-block entities. Levels above 3 get only
 * the damage, with a larger box.
 */
package com.vallaro.vallaro_enchantments.events;

import com.vallaro.vallaro_enchantments.config.VallaroConfig;
import com.vallaro.vallaro_enchantments.init.ModEnchantments;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "vallaro_enchantments", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ShockwaveEventHandler {

    @SubscribeEvent
    public static void onFall(LivingFallEvent event) {
        LivingEntity entity = event.getEntity();
        ItemStack boots = entity.m_6844_(EquipmentSlot.FEET);
        int shockLevel = EnchantmentHelper.m_44843_(ModEnchantments.SHOCKWAVE.get(), boots);

        if (shockLevel > 0) {
            // Cancel normal fall damage from hitting the ground
            event.setCanceled(true);

            // Ability Cooldown Check (players only)
            if (entity instanceof Player player) {
                // The cooldown is keyed by the boots' item type, not the stack, so another pair of
                // the same item shares it. During cooldown the fall is still cancelled, but
                // nothing else happens.
                if (player.m_36335_().m_41519_(boots.m_41720_())) return;
            }

            // Only trigger if falling at least 3 blocks to avoid spamming steps
            if (event.getDistance() >= 3.0f) {
                Level world = entity.m_9236_();

                // Start 10-second cooldown (200 ticks) for players
                if (entity instanceof Player player) {
                    player.m_36335_().m_41524_(boots.m_41720_(), 200);
                }

                double entityRadius = shockLevel * 5.0; // 5, 10, or 15 block radius
                // Inflating the bounding box gives a cube, so targets in its corners beyond the
                // nominal radius are hit too.
                AABB hitbox = entity.m_20191_().m_82400_(entityRadius);
                // The wearer and dead entities are excluded.
                List<LivingEntity> targets = world.m_6443_(LivingEntity.class, hitbox, (e) -> e != entity && e.m_6084_());

                // Apply static base damage
                float damage = VallaroConfig.SHOCKWAVE_BASE_DAMAGE.get().floatValue();
                for (LivingEntity target : targets) {
                    // Every target takes the same configured damage whatever the level or
                    // distance, and it is dealt before the knockback or lift below.
                    target.m_6469_(world.m_269111_().m_269425_(), damage);
                }

                // --- Level Specific Knockback and Effects ---
                if (shockLevel == 1) {
                    // Level I: Normal horizontal knockback
                    world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0f, 1.5f);
                    for (LivingEntity target : targets) {
                        // The direction passed is wearer minus target, which pushes each target
                        // away from the wearer with strength 1.5.
                        target.m_147240_(1.5, entity.m_20185_() - target.m_20185_(), entity.m_20189_() - target.m_20189_());
                    }

                } else if (shockLevel == 2) {
                    // Level II: Strong vertical lift, no block destruction
                    world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2.0f, 1.0f);
                    for (LivingEntity target : targets) {
                        // The lift adds to the current velocity, so a target already rising goes
                        // higher. The wearer gets the same boost.
                        target.m_20256_(target.m_20184_().m_82520_(0.0D, 1.5D, 0.0D)); // Vertical momentum lift
                    }
                    entity.m_20256_(entity.m_20184_().m_82520_(0.0D, 1.5D, 0.0D));
                    entity.f_19864_ = true;

                } else if (shockLevel == 3) {
                    // --- Level III: Earthquake sound + block destruction ---
                    world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 4.0f, 0.8f);
                    world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_215771_, SoundSource.PLAYERS, 3.0f, 1.0f);

                    for (LivingEntity target : targets) {
                        target.m_20256_(target.m_20184_().m_82520_(0.0D, 2.0D, 0.0D));
                    }
                    entity.m_20256_(entity.m_20184_().m_82520_(0.0D, 2.0D, 0.0D));
                    entity.f_19864_ = true;

                    // Destroy surrounding surface blocks and launch them as falling blocks
                    if (!world.m_5776_()) {
                        // Block destruction uses a fixed radius of 8, whatever the size of the
                        // damage box.
                        int blockRadius = 8;
                        for (int x = -blockRadius; x <= blockRadius; x++) {
                            for (int z = -blockRadius; z <= blockRadius; z++) {
                                // Keeps a disc: (5, 6) gives 61 and is included, while (6, 6)
                                // gives 72 and is skipped.
                                if (x * x + z * z <= blockRadius * blockRadius) {
                                    // Only the layer directly under the wearer's block is scanned,
                                    // and the check below needs air above, so buried blocks stay.
                                    BlockPos pos = entity.m_20183_().m_7918_(x, -1, z);
                                    BlockState state = world.m_8055_(pos);
                                    BlockState stateAbove = world.m_8055_(pos.m_7494_());

                                    // Careful Griefing Checking
                                    if (!state.m_60795_() && stateAbove.m_60795_() && state.m_60800_(world, pos) >= 0f && !state.m_155947_()) {
                                        // Removal and the flying copy only happen when the restore
                                        // manager accepts the position.
                                        if (BlockRestoreManager.handleBlockBreak((ServerLevel) world, pos)) {
                                            world.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); // Cleared as air

                                            // Creation can return null, in which case the block is
                                            // already cleared and nothing is launched.
                                            FallingBlockEntity flyingBlock = EntityType.f_20450_.m_20615_(world);
                                            if (flyingBlock != null) {
                                                // Spawn above where the block was, lifted by 1.1 blocks
                                                // so it doesn't clip into the solid ground and instantly deactivate
                                                flyingBlock.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 1.1, pos.m_123343_() + 0.5);

                                                // The block state and flags are set by saving the
                                                // new entity to a tag, overwriting BlockState, Time
                                                // and DropItem, then loading the tag back.
                                                CompoundTag tag = new CompoundTag();
                                                flyingBlock.m_20240_(tag);
                                                tag.m_128365_("BlockState", NbtUtils.m_129202_(state)); // Keeps original block state
                                                tag.m_128405_("Time", 1);
                                                tag.m_128379_("DropItem", false); // No item drop on landing
                                                flyingBlock.m_20258_(tag);

                                                // Calculate explosion vector direction outward
                                                double dx = pos.m_123341_() - entity.m_20185_();
                                                double dz = pos.m_123343_() - entity.m_20189_();
                                                double dist = Math.sqrt(dx * dx + dz * dz);
                                                // The guard avoids dividing by zero when the wearer
                                                // stands exactly on the block's corner coordinates.
                                                // The block then flies straight up.
                                                if (dist != 0) {
                                                    dx /= dist;
                                                    dz /= dist;
                                                }

                                                // Shoot up and out
                                                flyingBlock.m_20334_(dx * 0.6, 1.2 + Math.random() * 0.5, dz * 0.6);
                                                world.m_7967_(flyingBlock);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
