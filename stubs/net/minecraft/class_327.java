package net.minecraft;

/**
 * Stand-in for the game's text renderer; draws record text without a font.
 */
public class class_327 {
}
