package com.mojang.blaze3d.systems;

/**
 * Stand-in for the game's render state: nothing is drawn, but the shader colour is kept so that
 * each draw record carries the colour in force.
 */
public final class RenderSystem {
	private static final float[] SHADER_COLOR = {1f, 1f, 1f, 1f};

	private RenderSystem() {}

	public static void enableBlend() {}

	public static void defaultBlendFunc() {}

	public static void setShaderColor(float r, float g, float b, float a) {
		SHADER_COLOR[0] = r;
		SHADER_COLOR[1] = g;
		SHADER_COLOR[2] = b;
		SHADER_COLOR[3] = a;
	}

	/**
	 * The shader colour as ARGB, 8 bits a channel.
	 */
	public static int shaderColor() {
		int argb = 0;
		for (int channel : new int[] {3, 0, 1, 2}) {
			argb = argb << 8 | Math.round(SHADER_COLOR[channel] * 255);
		}
		return argb;
	}
}
