/*
 * Carries a freeze order from server to client. The six-argument constructor builds the message on
 * the sending side, and toBytes writes an int, two floats and three doubles. The buffer
 * constructor reads them back in the same order. On arrival, handle queues ModEvents.setFreeze
 * onto the main thread with the six values and marks the packet handled, so the freeze is applied
 * outside the network thread.
 */
package com.vallaro.vallaro_enchantments.network;

import com.vallaro.vallaro_enchantments.ModEvents;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent from server to client to pin the local player's position and view for a number of ticks.
 */
public class PlayerFreezePacket {
    public final int ticks;
    public final float yaw;
    public final float pitch;
    public final double x, y, z;

    public PlayerFreezePacket(int ticks, float yaw, float pitch, double x, double y, double z) {
        this.ticks = ticks;
        this.yaw = yaw;
        this.pitch = pitch;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public PlayerFreezePacket(FriendlyByteBuf buf) {
        // Read order must match the write order in toBytes field for field; swapping any two
        // there, or adding a field on one side only, shifts every value after it.
        this(buf.readInt(), buf.readFloat(), buf.readFloat(), buf.readDouble(), buf.readDouble(), buf.readDouble());
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(ticks);
        buf.writeFloat(yaw);
        buf.writeFloat(pitch);
        buf.writeDouble(x);
        buf.writeDouble(y);
        buf.writeDouble(z);
    }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> ModEvents.setFreeze(ticks, yaw, pitch, x, y, z));
        context.setPacketHandled(true);
    }
}
