// Stand-in for the game's resource id, namespace:path.
package net.minecraft;

public final class class_2960 {
	final String namespace;
	final String path;

	private class_2960(String namespace, String path) {
		if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) {
			throw new class_151("Invalid id: " + namespace + ":" + path);
		}
		this.namespace = namespace;
		this.path = path;
	}

	public static class_2960 method_60655(String namespace, String path) {
		return new class_2960(namespace, path);
	}

	/** Parses namespace:path; without a colon the namespace is minecraft. */
	public static class_2960 method_60654(String id) {
		int colon = id.indexOf(':');
		// Here a leading colon gives an empty namespace and throws; the game uses minecraft.
		return colon < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
