/* Stand-in for a Minecraft world: flat ground at one height, a spawn and the players inside. */
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class World {
	private static final int GROUND = 64;
	private final String name;
	private final List<Player> players = new ArrayList<Player>();
	private Location spawn;

	public World(String name) {
		this.name = name;
		spawn = new Location(this, 0, GROUND, 0);
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return spawn;
	}

	public boolean setSpawnLocation(int x, int y, int z) {
		spawn = new Location(this, x, y, z);
		return true;
	}

	public List<Player> getPlayers() {
		return players;
	}

	/**
	 * Always 64 whatever x and z are, unlike Bukkit, which gives the terrain height.
	 */
	public int getHighestBlockYAt(int x, int z) {
		return GROUND;
	}
}
