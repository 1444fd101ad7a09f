// Stand-in for Minecraft's SoundEvent: a sound (nothing is played).
package net.minecraft.sounds;

public class SoundEvent {
}
