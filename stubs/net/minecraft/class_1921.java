package net.minecraft;

/**
 * Stand-in for the game's render layer; the stand-in renders nothing, so it holds nothing.
 */
public class class_1921 {
	private class_1921() {}

	public static class_1921 method_62277(class_2960 texture) {
		return new class_1921();
	}
}
