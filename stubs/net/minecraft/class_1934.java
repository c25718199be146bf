// Stand-in for the game's game modes; field_9219 is spectator.
package net.minecraft;

public enum class_1934 {
	SURVIVAL,
	field_9219
}
