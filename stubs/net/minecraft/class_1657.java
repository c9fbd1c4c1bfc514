package net.minecraft;

/**
 * Stand-in for the game's player entity, holding the values the HUD reads.
 */
public class class_1657 {
	public float health = 20f;
	public float maxHealth = 20f;
	public float absorption = 0f;
	public final class_1702 hungerManager = new class_1702();

	public float method_6032() {
		return health;
	}

	public float method_6063() {
		return maxHealth;
	}

	public float method_6067() {
		return absorption;
	}

	public class_1702 method_7344() {
		return hungerManager;
	}
}
