package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/**
 * Stand-in for the game client: it holds the player, the world, the options and the open screen,
 * opens screens at the scaled window size and runs the end of each tick.
 */
public class class_310 {
	private static final int SCALED_WIDTH = 427;
	private static final int SCALED_HEIGHT = 240;
	private static class_310 instance;

	public class_746 field_1724 = new class_746();
	public class_638 field_1687 = new class_638();
	public class_315 field_1690 = new class_315();
	public class_437 field_1755;

	public class_310() {
		instance = this;
	}

	public static class_310 method_1551() {
		return instance;
	}

	/**
	 * Opens a screen, or closes the open one with null.
	 */
	public void method_1507(class_437 screen) {
		field_1755 = screen;
		if (screen != null) {
			screen.init(this, SCALED_WIDTH, SCALED_HEIGHT);
		}
	}

	/**
	 * One client tick: the world moves on a tick, then END_CLIENT_TICK runs.
	 */
	public void tick() {
		field_1687.time++;
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}
}
