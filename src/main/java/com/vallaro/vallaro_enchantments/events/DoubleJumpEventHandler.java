/*
 * Lowers a player's fall distance when the stack in the feet slot carries either of two
 * double-jump enchantments, using the higher level; the class annotation registers the static
 * handler on Forge's event bus.
 */
package com.vallaro.vallaro_enchantments.events;

import com.vallaro.vallaro_enchantments.init.ModEnchantments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "vallaro_enchantments", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DoubleJumpEventHandler {

    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event) {
        if (event.getEntity() instanceof Player player) {
            ItemStack boots = player.m_6844_(EquipmentSlot.FEET);
            
            // Both enchantments give one effect, so the higher level is taken, not the sum; levels
            // 1 and 3 give 3.
            int level = Math.max(boots.getEnchantmentLevel(ModEnchantments.DOUBLE_JUMP.get()),
                    boots.getEnchantmentLevel(ModEnchantments.DOPPELSPRUNG.get()));

            if (level > 0) {
                // Reduce the fall distance by 2 blocks per level
                float reduction = 2.0f * level;
                float currentDistance = event.getDistance();
                // Clamped at zero: a 5-block fall at level 3 gives 5 - 6 = -1, set as 0.
                float reducedDistance = Math.max(0, currentDistance - reduction);
                event.setDistance(reducedDistance);
            }
        }
    }
}
