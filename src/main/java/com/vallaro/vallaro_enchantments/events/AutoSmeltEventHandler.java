package com.vallaro.vallaro_enchantments.events;

import com.vallaro.vallaro_enchantments.init.ModEnchantments;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * HIGH priority lets it cancel the break and drop its own items before normal-priority listeners
 * run.
 */
@Mod.EventBusSubscriber(modid = "vallaro_enchantments", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AutoSmeltEventHandler {

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        // Creative players are skipped, so their breaks produce no drops.
        if (player == null || player.m_9236_().m_5776_() || player.m_7500_()) return;

        ItemStack tool = player.m_21205_();
        int autoSmeltLevel = tool.getEnchantmentLevel(ModEnchantments.AUTO_SMELT.get());

        if (autoSmeltLevel > 0) {
            Level level = (Level) event.getLevel();
            BlockPos pos = event.getPos();
            BlockState state = event.getState();

            // Standard-Drops holen; a tool that cannot harvest the block gets none, as in a normal break
            List<ItemStack> drops = player.m_36298_(state) ? Block.m_49874_(state, (ServerLevel) level, pos, level.m_7702_(pos), player, tool) : List.of();

            boolean smeltedAnything = false;

            for (ItemStack drop : drops) {
                // Each drop stack is looked up as a smelting input on its own.
                SimpleContainer container = new SimpleContainer(drop);
                Optional<SmeltingRecipe> recipe = level.m_7465_().m_44015_(RecipeType.f_44108_, container, level);

                ItemStack resultToDrop = drop;

                if (recipe.isPresent()) {
                    ItemStack smeltResult = recipe.get().m_8043_(level.m_9598_());
                    if (!smeltResult.m_41619_()) {
                        resultToDrop = smeltResult.m_41777_();
                        // Output count is input count times recipe output; 3 drops with a 1-item
                        // result give 3 items.
                        resultToDrop.m_41764_(drop.m_41613_() * smeltResult.m_41613_());
                        smeltedAnything = true;
                    }
                }

                // Magnet Level prüfen
                int magnetLevel = Math.max(tool.getEnchantmentLevel(ModEnchantments.POCKET_MAGNET.get()),
                        tool.getEnchantmentLevel(ModEnchantments.TASCHEN_MAGNET.get()));

                if (magnetLevel > 0) {
                    // Kopie für die Partikel, da add() den Stack verkleinert
                    ItemStack particleStack = resultToDrop.m_41777_();
                    // Versuche direkt ins Inventar zu geben
                    // player.getInventory().add() verkleinert resultToDrop um die aufgenommene Menge
                    if (!player.m_150109_().m_36054_(resultToDrop)) {
                        // Wenn Inventar komplett voll war (add hat false zurückgegeben),
                        // droppen wir es normal auf den Boden.
                        player.m_36176_(resultToDrop, false);
                    } else {
                        // Rest, der nicht mehr ins Inventar passte, droppen
                        if (!resultToDrop.m_41619_()) {
                            // add() returned true but left a remainder, which is dropped at the
                            // player's feet.
                            player.m_36176_(resultToDrop, false);
                        }
                        // Erfolg! Item ist im Inventar.
                        // Partikel fliegen vom Block zum Spieler als Feedback
                        double dx = player.m_20185_() - (pos.m_123341_() + 0.5);
                        double dy = (player.m_20186_() + player.m_20206_()/2) - (pos.m_123342_() + 0.5);
                        double dz = player.m_20189_() - (pos.m_123343_() + 0.5);

                        // 5 Partikel fliegen in die Richtung des Spielers
                        ((ServerLevel)level).m_8767_(
                                new ItemParticleOption(ParticleTypes.f_123752_, particleStack),
                                pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                                5, dx * 0.1, dy * 0.1, dz * 0.1, 0.2
                        );
                    }
                } else {
                    // STANDARD: Item droppen
                    ItemEntity itemEntity = new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, resultToDrop);
                    // Sets the default pickup delay on the dropped item.
                    itemEntity.m_32060_();
                    level.m_7967_(itemEntity);
                }
            }

            // Feedback Partikel am Block
            if (smeltedAnything) {
                ((ServerLevel)level).m_8767_(ParticleTypes.f_123744_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 5, 0.2, 0.2, 0.2, 0.02);
            }

            // Block entfernen; a waterlogged block leaves its water
            level.m_7471_(pos, false);

            // Sound abspielen
            level.m_5594_(null, pos, state.m_60827_().m_56775_(), SoundSource.BLOCKS, 1.0F, 1.0F);

            // Erfahrung droppen
            int xp = event.getExpToDrop();
            // XP is read from the event before it is cancelled and spawned here, since cancelling
            // stops the normal drop.
            if (xp > 0) {
                state.m_60734_().m_49805_((ServerLevel)level, pos, xp);
            }

            // Tool Schaden verursachen (1 Durability)
            tool.m_41622_(1, player, (p) -> p.m_21166_(EquipmentSlot.MAINHAND));

            // Basis-Ereignis abbrechen, damit es nicht nochmal droppt
            event.setCanceled(true);
        }
    }
}
