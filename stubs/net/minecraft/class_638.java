package net.minecraft;

/**
 * Stand-in for the game's client world: only its time, in ticks.
 */
public class class_638 {
	public long time;

	public long method_8510() {
		return time;
	}
}
