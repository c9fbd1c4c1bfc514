/*
 * A press flips the value first, then rebuilds the message and only then calls the callback, so
 * the callback sees the new value and the new text.
 */
package net.minecraft;

/**
 * Stand-in for the game's cycling button, for on/off values: a press flips the value and calls
 * back; its message shows the label and the value.
 */
public class class_5676 extends class_339 {
	private final class_2561 label;
	private final class_2561 onText;
	private final class_2561 offText;
	private final Callback callback;
	private boolean value;

	private class_5676(int x, int y, int width, int height, class_2561 label, Builder builder, Callback callback) {
		super(x, y, width, height, label);
		this.label = label;
		this.onText = builder.onText;
		this.offText = builder.offText;
		this.value = builder.value;
		this.callback = callback;
		showValue();
	}

	public static Builder method_32607(class_2561 onText, class_2561 offText) {
		return new Builder(onText, offText);
	}

	@Override
	protected void onPress() {
		value = !value;
		showValue();
		callback.onValueChange(this, value);
	}

	private void showValue() {
		method_25355(class_2561.method_43470(label + ": " + (value ? onText : offText)));
	}

	@FunctionalInterface
	public interface Callback {
		void onValueChange(class_5676 button, boolean value);
	}

	public static class Builder {
		private final class_2561 onText;
		private final class_2561 offText;
		private boolean value;

		private Builder(class_2561 onText, class_2561 offText) {
			this.onText = onText;
			this.offText = offText;
		}

		public Builder method_32619(boolean value) {
			this.value = value;
			return this;
		}

		public class_5676 method_32617(int x, int y, int width, int height, class_2561 label, Callback callback) {
			return new class_5676(x, y, width, height, label, this, callback);
		}
	}
}
