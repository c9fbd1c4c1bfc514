package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's key binding: presses of its key are counted, and method_1436 takes one.
 */
public class class_304 {
	private static final List<class_304> BOUND = new ArrayList<>();
	private final int keyCode;
	private int timesPressed;

	/**
	 * The translation key and the category name it in the controls menu, which the stand-in lacks.
	 */
	public class_304(String translationKey, int keyCode, String category) {
		this.keyCode = keyCode;
	}

	public boolean method_1436() {
		if (timesPressed == 0) {
			return false;
		}
		timesPressed--;
		return true;
	}

	public static void bind(class_304 binding) {
		BOUND.add(binding);
	}

	/**
	 * Presses every bound binding of that key; returns how many there were.
	 */
	public static int press(int keyCode) {
		int pressed = 0;
		for (class_304 binding : BOUND) {
			if (binding.keyCode == keyCode) {
				binding.timesPressed++;
				pressed++;
			}
		}
		return pressed;
	}
}
