package net.minecraft;

/**
 * Stand-in for the game's clickable widget: a box with a message that a click inside presses
 * while it is active.
 */
public abstract class class_339 {
	public boolean field_22763 = true;
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private class_2561 message;

	protected class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}

	public boolean method_25402(double mouseX, double mouseY, int button) {
		if (!field_22763 || button != 0 || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) {
			return false;
		}
		onPress();
		return true;
	}

	protected abstract void onPress();

	void render(class_332 graphics) {
		graphics.record("button", field_22763 ? message.toString() : message + " (inactive)", x, y, width, height, -1);
	}
}
