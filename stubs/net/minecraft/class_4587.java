package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for the game's matrix stack, in two dimensions: each entry is a translation and a scale.
 */
public class class_4587 {
	private final Deque<float[]> stack = new ArrayDeque<>();

	public class_4587() {
		stack.push(new float[] {0f, 0f, 1f, 1f});
	}

	public void method_22903() {
		stack.push(stack.peek().clone());
	}

	public void method_22909() {
		stack.pop();
	}

	public void method_46416(float x, float y, float z) {
		float[] top = stack.peek();
		top[0] += top[2] * x;
		top[1] += top[3] * y;
	}

	public void method_22905(float x, float y, float z) {
		float[] top = stack.peek();
		top[2] *= x;
		top[3] *= y;
	}

	/**
	 * Translation x and y, then scale x and y, of the top entry.
	 */
	float[] top() {
		return stack.peek();
	}
}
