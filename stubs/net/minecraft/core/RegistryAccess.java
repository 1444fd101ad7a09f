// Stand-in for Minecraft's RegistryAccess: handed to recipes, holds nothing.
package net.minecraft.core;

public class RegistryAccess {
}
