// Stand-in for the game's invalid id exception, a runtime exception of its own.
package net.minecraft;

public class class_151 extends RuntimeException {
	public class_151(String message) {
		super(message);
	}
}
