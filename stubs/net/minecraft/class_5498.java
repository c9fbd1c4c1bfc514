package net.minecraft;

/**
 * Stand-in for the game's camera perspective.
 */
public enum class_5498 {
	FIRST_PERSON,
	THIRD_PERSON;

	public boolean method_31034() {
		return this == FIRST_PERSON;
	}
}
