/*
 * Lists four named animation states; the enum carries no data or behaviour.
 */
package net.garvovik.cs2lootbox.client.animation;

public enum LootboxAnimationState {
    FALL,
    IDLE,
    OPEN,
    OPEN_IDLE
}
