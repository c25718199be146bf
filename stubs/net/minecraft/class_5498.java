// Stand-in for the game's camera perspective.
package net.minecraft;

public enum class_5498 {
	FIRST_PERSON,
	THIRD_PERSON_BACK;

	public boolean method_31034() {
		return this == FIRST_PERSON;
	}
}
