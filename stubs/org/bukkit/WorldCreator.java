/* Stand-in for Bukkit's WorldCreator: makes the named world on the running server. */
package org.bukkit;

public class WorldCreator {
	private final String name;

	public WorldCreator(String name) {
		this.name = name;
	}

	public World createWorld() {
		return Server.running.createWorld(name);
	}
}
