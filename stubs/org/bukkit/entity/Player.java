/* Stand-in for a player on the server: an operator holds every permission, as plugin.yml declares none. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	/** What the player was told, as sent. */
	public final List<String> told = new ArrayList<String>();
	private final boolean op;
	private Location location;

	public Player(boolean op) {
		this.op = op;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location to) {
		if (location != null) {
			getWorld().getPlayers().remove(this);
		}
		location = to;
		getWorld().getPlayers().add(this);
		return true;
	}

	public void sendMessage(String message) {
		told.add(message);
		System.out.println(ChatColor.stripColor(message));
	}

	public boolean hasPermission(String name) {
		return op;
	}
}
