// Stand-in for Forge's RenderHandEvent: the client is about to draw the player's hand.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/**
 * Carries no hand, item or pose here, unlike Forge's event.
 */
public class RenderHandEvent extends Event {
}
