package com.vallaro.vallaro_enchantments.events;

import com.vallaro.vallaro_enchantments.init.ModEnchantments;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "vallaro_enchantments", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TaschenMagnetEventHandler {

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        if (player == null || player.m_9236_().m_5776_() || player.m_7500_()) return;

        ItemStack tool = player.m_21205_();
        int level = Math.max(tool.getEnchantmentLevel(ModEnchantments.POCKET_MAGNET.get()),
                tool.getEnchantmentLevel(ModEnchantments.TASCHEN_MAGNET.get()));
        
        if (level <= 0) return;

        int autoSmeltLevel = tool.getEnchantmentLevel(ModEnchantments.AUTO_SMELT.get());
        // With auto-smelt also present, this handler leaves the event alone.
        if (autoSmeltLevel > 0) return; // Let AutoSmelt handle it if both are present

        Level levelObj = (Level) event.getLevel();
        BlockPos pos = event.getPos();
        BlockState state = event.getState();

        // Drops are worked out for this tool, so its enchantments count, before the block is
        // removed; a tool that cannot harvest the block gets none, as in a normal break.
        List<ItemStack> drops = player.m_36298_(state) ? Block.m_49874_(state, (ServerLevel) levelObj, pos, levelObj.m_7702_(pos), player, tool) : List.of();
        
        for (ItemStack drop : drops) {
            // add() shrinks the drop by what it takes, so the particle uses a copy.
            ItemStack particleStack = drop.m_41777_();
            if (!player.m_150109_().m_36054_(drop)) {
                // Whatever does not fit in the inventory is dropped at the player instead of being
                // lost.
                player.m_36176_(drop, false);
            } else {
                if (!drop.m_41619_()) player.m_36176_(drop, false);
                // Particle effect simulating magnetic pull
                double dx = player.m_20185_() - (pos.m_123341_() + 0.5);
                double dy = player.m_20186_() + player.m_20206_() / 2.0 - (pos.m_123342_() + 0.5);
                double dz = player.m_20189_() - (pos.m_123343_() + 0.5);
                ((ServerLevel) levelObj).m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, particleStack), 
                        pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 5, dx * 0.1, dy * 0.1, dz * 0.1, 0.2);
            }
        }

        // Removing the block by hand (a waterlogged one leaves its water) is needed because the
        // event is cancelled below, so the normal break never runs.
        levelObj.m_7471_(pos, false);
        levelObj.m_5594_(null, pos, state.m_60827_().m_56775_(), SoundSource.BLOCKS, 1.0f, 1.0f);
        
        int xp = event.getExpToDrop();
        if (xp > 0) {
            // Experience has to be dropped here because cancelling the event also stops the normal
            // drop.
            state.m_60734_().m_49805_((ServerLevel) levelObj, pos, xp);
        }

        tool.m_41622_(1, player, p -> p.m_21166_(EquipmentSlot.MAINHAND));
        // Cancelled last, after drops, experience and durability are all handled by hand.
        event.setCanceled(true);
    }
}
