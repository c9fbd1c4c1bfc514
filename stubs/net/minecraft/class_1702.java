package net.minecraft;

/**
 * Stand-in for the game's hunger manager.
 */
public class class_1702 {
	public int foodLevel = 20;

	public int method_7586() {
		return foodLevel;
	}
}
