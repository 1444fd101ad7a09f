// Stand-in for Minecraft's WalkAnimationState: the walk animation speed.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speed;

    public void m_267771_(float speed) { this.speed = speed; }

    public float speed() { return speed; }
}
