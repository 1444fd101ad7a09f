/*
 * Lets boots with either of two enchantments cross lava. On every living-entity tick, still lava
 * sources just below the wearer's feet become melting magma with a tick scheduled 60 to 120 ticks
 * later. While the boots are worn, damage in one fire tag or of one extra damage type is
 * cancelled. The stronger of the two enchantment levels is used, so the levels do not add up.
 */
package com.vallaro.vallaro_enchantments.events;

import com.vallaro.vallaro_enchantments.init.ModBlocks;
import com.vallaro.vallaro_enchantments.init.ModEnchantments;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "vallaro_enchantments", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class LavaLauferEventHandler {

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        ItemStack boots = entity.m_6844_(EquipmentSlot.FEET);
        int level = Math.max(boots.getEnchantmentLevel(ModEnchantments.LAVA_WALKER.get()),
                boots.getEnchantmentLevel(ModEnchantments.LAVA_LAUFER.get()));

        if (level > 0) {
            freezeLava(entity, entity.m_9236_(), entity.m_20183_(), level);
        }
    }

    private static void freezeLava(LivingEntity entity, Level world, BlockPos pos, int level) {
        BlockState magmaState = ModBlocks.MELTING_MAGMA.get().m_49966_();
        // The radius increases with the level (Up to 16 blocks)
        float range = Math.min(16, 2 + level);
        // Reused for every block-above lookup. The scan covers the single layer one block under
        // the entity's block position, a square trimmed to a circle measured from the entity's
        // exact position.
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

        // Scan blocks under the entity's feet within the current radius
        for (BlockPos blockpos : BlockPos.m_121940_(pos.m_7918_((int) -range, -1, (int) -range), pos.m_7918_((int) range, -1, (int) range))) {

            // Check if the block is within the circular radius
            if (blockpos.m_203195_(entity.m_20182_(), range)) {
                mutablePos.m_122178_(blockpos.m_123341_(), blockpos.m_123342_() + 1, blockpos.m_123343_());
                BlockState stateAbove = world.m_8055_(mutablePos);

                // Only cells with air directly above are converted, so covered lava stays as it
                // is.
                if (stateAbove.m_60795_()) {
                    BlockState state = world.m_8055_(blockpos);
                    // A liquid level of 0 marks a source block, so flowing lava is left alone.
                    if (state.m_60734_() == Blocks.f_49991_ && state.m_61143_(LiquidBlock.f_54688_) == 0) {

                        // Check if magma can survive here
                        if (magmaState.m_60710_(world, blockpos)) {

                            // Only place if the area isn't occupied by any entity
                            if (world.m_45752_(magmaState, blockpos, CollisionContext.m_82749_())) {
                                // Both the survival check and the entity-collision check must
                                // pass. A cell occupied by the wearer or another entity is skipped
                                // this tick and tried again on later ticks.
                                world.m_46597_(blockpos, magmaState);

                                // Schedule the melting tick
                                world.m_186460_(blockpos, ModBlocks.MELTING_MAGMA.get(), Mth.m_216271_(entity.m_217043_(), 60, 120)); // 3-6 seconds
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on every attack and needs only a level above zero, so level 1 already gives full
     * immunity to the matched damage.
     */
    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        // Checks if the entity takes fire or heat damage
        if (event.getSource().m_269533_(DamageTypeTags.f_268745_) || event.getSource().m_276093_(DamageTypes.f_268434_)) {
            LivingEntity entity = event.getEntity();
            ItemStack boots = entity.m_6844_(EquipmentSlot.FEET);

            if (Math.max(boots.getEnchantmentLevel(ModEnchantments.LAVA_WALKER.get()),
                    boots.getEnchantmentLevel(ModEnchantments.LAVA_LAUFER.get())) > 0) {
                // Completely cancels damage
                event.setCanceled(true);
            }
        }
    }
}
