// Stand-in for the game's client interaction manager: the player's game mode.
package net.minecraft;

public class class_636 {
	class_1934 gameMode = class_1934.SURVIVAL;

	public class_1934 method_2920() {
		return gameMode;
	}
}
