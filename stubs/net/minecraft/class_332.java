package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Stand-in for the game's draw context. It renders nothing: each draw is recorded with its screen
 * position and size after the matrix stack, and its colour. Sprites are batched as in the game: they
 * take the shader colour in force when method_51452 flushes them, not when they are drawn.
 */
public class class_332 {
	public record Draw(String kind, String name, float x, float y, float width, float height, int color) {
		@Override
		public String toString() {
			String colour = kind.equals("sprite") && color == -1 || kind.equals("button") ? "" : String.format(" #%08X", color);
			return String.format("%s %s at %s,%s size %sx%s%s", kind, name, number(x), number(y), number(width), number(height), colour);
		}

		private static String number(float value) {
			return value == (int) value ? Integer.toString((int) value) : Float.toString(value);
		}
	}

	private final class_4587 matrices = new class_4587();
	private final List<Draw> draws = new ArrayList<>();
	private final List<Integer> unflushed = new ArrayList<>();

	public class_4587 method_51448() {
		return matrices;
	}

	public void method_52706(Function<class_2960, class_1921> renderLayer, class_2960 sprite, int x, int y, int width, int height) {
		renderLayer.apply(sprite);
		unflushed.add(draws.size());
		record("sprite", sprite.toString(), x, y, width, height, 0);
	}

	/**
	 * Flushes the batched sprites with the shader colour in force now.
	 */
	public void method_51452() {
		for (int index : unflushed) {
			Draw draw = draws.get(index);
			draws.set(index, new Draw(draw.kind(), draw.name(), draw.x(), draw.y(), draw.width(), draw.height(), RenderSystem.shaderColor()));
		}
		unflushed.clear();
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		record("fill", "", x1, y1, x2 - x1, y2 - y1, color);
	}

	/**
	 * Centred text: x is the centre.
	 */
	public void method_27534(class_327 textRenderer, class_2561 text, int x, int y, int color) {
		record("text", text.toString(), x, y, 0, 0, color);
	}

	public void method_25300(class_327 textRenderer, String text, int x, int y, int color) {
		record("text", text, x, y, 0, 0, color);
	}

	public List<Draw> draws() {
		return draws;
	}

	void record(String kind, String name, float x, float y, float width, float height, int color) {
		float[] m = matrices.top();
		draws.add(new Draw(kind, name, m[0] + m[2] * x, m[1] + m[3] * y, m[2] * width, m[3] * height, color));
	}
}
