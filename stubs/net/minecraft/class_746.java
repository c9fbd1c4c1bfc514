package net.minecraft;

/**
 * Stand-in for the game's client-side player.
 */
public class class_746 extends class_1657 {
}
