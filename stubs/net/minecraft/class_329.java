// Stand-in for the game's HUD; the mod's mixin is woven into method_1736.
package net.minecraft;

public class class_329 {
	private final class_310 field_2035;

	public class_329(class_310 client) {
		this.field_2035 = client;
	}

	public void method_1736(class_332 context, class_9779 tickCounter) {
		System.out.println("vanilla crosshair");
	}

	/** The game's check whether a spectator gets a crosshair: yes on an entity. */
	private boolean method_17534(class_239 hitResult) {
		return hitResult != null && hitResult.method_17783() == class_239.Type.field_1331;
	}
}
