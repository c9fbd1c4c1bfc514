package net.minecraft;

import standin.Launcher;

/**
 * Stand-in for the game's in-game HUD: it draws nothing of its own, and its render method ends by
 * running the TAIL injections that mixins declare on it.
 */
public class class_329 {
	public void method_1753(class_332 context, class_9779 tickCounter) {
		Launcher.runTail(this, "method_1753", context, tickCounter);
	}
}
