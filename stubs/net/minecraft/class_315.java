// Stand-in for the game's options: the camera perspective.
package net.minecraft;

public class class_315 {
	class_5498 perspective = class_5498.FIRST_PERSON;

	public class_5498 method_31044() {
		return perspective;
	}
}
