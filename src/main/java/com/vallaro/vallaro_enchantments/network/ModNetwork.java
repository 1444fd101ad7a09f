/*
 * Creates the mod's network channel and registers three packet types on it.
 */
package com.vallaro.vallaro_enchantments.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both sides accept a peer only when its version string equals "1".
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("vallaro_enchantments", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void register() {
        // Ids are handed out in call order, 0 to 2, so both sides must register the same packets
        // in the same order, and register must run before any packet is sent.
        int id = 0;
        INSTANCE.registerMessage(id++, ScrollDistancePacket.class, ScrollDistancePacket::toBytes, ScrollDistancePacket::new, ScrollDistancePacket::handle);
        INSTANCE.registerMessage(id++, PlayerFreezePacket.class, PlayerFreezePacket::toBytes, PlayerFreezePacket::new, PlayerFreezePacket::handle);
        INSTANCE.registerMessage(id++, DoubleJumpPacket.class, DoubleJumpPacket::toBytes, DoubleJumpPacket::new, DoubleJumpPacket::handle);
    }
}
