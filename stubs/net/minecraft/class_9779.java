package net.minecraft;

/**
 * Stand-in for the game's render tick counter, which the HUD is handed each frame.
 */
public class class_9779 {
}
