package com.vallaro.vallaro_enchantments;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.RegistryObject;

/** The game's part the tests share: the loaded mod, fresh levels, enchanted stacks and posting events. */
final class Game {
    static {
        ModLoader.load("com.vallaro.vallaro_enchantments");
    }

    private Game() {
    }

    /** A new server (the current one) with its level, whose game time is far past every cooldown. */
    static ServerLevel level() {
        ServerLevel level = new ServerLevel(new MinecraftServer());
        level.gameTime = 100_000;
        return level;
    }

    static <T extends Entity> T spawn(T entity, double x, double y, double z) {
        entity.m_6034_(x, y, z);
        entity.m_9236_().m_7967_(entity);
        return entity;
    }

    static ItemStack enchanted(Item item, RegistryObject<Enchantment> enchantment, int level) {
        ItemStack stack = new ItemStack(item);
        stack.enchant(enchantment.get(), level);
        return stack;
    }

    static boolean post(Event event) {
        return MinecraftForge.EVENT_BUS.post(event);
    }

    static DamageSource hitBy(Entity attacker) {
        return new DamageSource(DamageTypes.MOB_ATTACK, attacker, attacker);
    }
}
