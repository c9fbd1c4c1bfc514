package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's screen: size, title, widgets, mouse input and closing.
 */
public abstract class class_437 {
	private static boolean shiftDown;
	protected final class_2561 field_22785;
	public int field_22789;
	public int field_22790;
	protected class_327 field_22793;
	protected class_310 field_22787;
	private final List<class_339> widgets = new ArrayList<>();

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	/**
	 * Run by the client when it opens the screen: sets its size and builds its widgets anew.
	 */
	void init(class_310 client, int width, int height) {
		field_22787 = client;
		field_22789 = width;
		field_22790 = height;
		field_22793 = new class_327();
		widgets.clear();
		method_25426();
	}

	public class_2561 title() {
		return field_22785;
	}

	protected void method_25426() {}

	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		method_25420(graphics, mouseX, mouseY, partialTick);
		for (class_339 widget : widgets) {
			widget.render(graphics);
		}
	}

	/**
	 * Darkens what lies behind the screen.
	 */
	public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		graphics.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
	}

	public void method_25419() {
		field_22787.method_1507(null);
	}

	protected <T extends class_339> T method_37063(T widget) {
		widgets.add(widget);
		return widget;
	}

	public boolean method_25402(double mouseX, double mouseY, int button) {
		for (class_339 widget : widgets) {
			if (widget.method_25402(mouseX, mouseY, button)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Releases and drags always return false here and reach no widget, unlike the game's screen,
	 * which passes them on to its children.
	 */
	public boolean method_25406(double mouseX, double mouseY, int button) {
		return false;
	}

	public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
		return false;
	}

	public boolean method_25421() {
		return true;
	}

	/**
	 * Reads a flag set by setShiftDown rather than the keyboard, as the game's screen does.
	 */
	public static boolean method_25442() {
		return shiftDown;
	}

	public static void setShiftDown(boolean down) {
		shiftDown = down;
	}
}
