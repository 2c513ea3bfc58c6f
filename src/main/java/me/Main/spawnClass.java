/*
 * Handles spawn, setspawn and their one-argument subcommands for a player sender. The branches are
 * separate if-blocks rather than else-ifs, so one call can run several of them. The spawn check
 * uses the command's registered name, the setspawn check uses the typed label with no arguments,
 * and the reload/help block takes any single argument. Spawn changes apply to the player's current
 * world and are mirrored into the plugin config under that world's name.
 */
package me.Main;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class spawnClass implements CommandExecutor {

	/**
	 * Static, so every spawnClass instance shares it; each constructor call overwrites it with the
	 * Main passed in, and onEnable passes the same plugin both times.
	 */
	static Main main;

	public spawnClass(Main instance) {
		main = instance;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player player = (Player) sender;

		// Captured before any teleport in this call, so setspawn uses where the player stood when
		// the command ran.
		Location playerLocation = player.getLocation();
		// This is the spawn of the world the player is in now, not of the server's first world.
		Location spawnLocation = player.getWorld().getSpawnLocation();

		if (cmd.getName().equalsIgnoreCase("spawn")) {
			if (!player.hasPermission("setspawn.spawn")) {
				player.sendMessage(ChatColor.RED + "You dont have permission to use" + ChatColor.DARK_RED
						+ ChatColor.BOLD + " spawn " + ChatColor.RED + " command!");
				return true;
			} else {
				player.teleport(spawnLocation);
				player.sendMessage(ChatColor.GREEN + "Teleporting....");
			}
		}
		if (label.equalsIgnoreCase("setspawn") && args.length == 0) {
			if (!player.hasPermission("setspawn.setspawn")) {
				player.sendMessage(ChatColor.RED + "You dont have permission to use" + ChatColor.DARK_RED
						+ ChatColor.BOLD + " setspawn " + ChatColor.RED + " command!");
				return true;
			} else {
				// Block coordinates floor the position, so standing at x 10.7, y 64.0, z -3.2 sets
				// the spawn to block 10, 64, -4.
				player.getWorld().setSpawnLocation(playerLocation.getBlockX(), playerLocation.getBlockY(),
						playerLocation.getBlockZ());
				// The config key is the world name and the value is the spawn Location's string
				// form; the config is then saved so the file matches the world.
				main.getConfig().set(player.getWorld().getName(), "" + player.getWorld().getSpawnLocation());
				main.saveConfig();
				player.sendMessage(
						ChatColor.GREEN + "Spawn set in world: " + ChatColor.BLUE + player.getWorld().getName());
			}
		}

		// Reached for any routed command with exactly one argument, so /spawn help also teleports
		// first and then prints the help.
		if (args.length == 1) {
			if (args[0].equalsIgnoreCase("reload")) {
				if (!player.hasPermission("setspawn.reload")) {
					player.sendMessage(ChatColor.RED + "You dont have permission to use" + ChatColor.DARK_RED
							+ ChatColor.BOLD + " setspawn reload " + ChatColor.RED + " command!");
					return true;
				} else {
					// Rereads the file from disk, then writes the loaded values straight back.
					main.reloadConfig();
					main.saveConfig();
					player.sendMessage(ChatColor.GREEN + "The config successfully reloaded!");
				}
			}
			if (args[0].equalsIgnoreCase("help")) {
				if (!player.hasPermission("setspawn.help")) {
					player.sendMessage(ChatColor.RED + "You dont have permission to use" + ChatColor.DARK_RED
							+ ChatColor.BOLD + " setspawn help " + ChatColor.RED + " command!");
					return true;
				} else {
					player.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "[" + ChatColor.GREEN + "SetSpawn"
							+ ChatColor.GRAY + "" + ChatColor.BOLD + "]" + ChatColor.BLUE + ChatColor.ITALIC + " Page: "
							+ ChatColor.GREEN + "[1/1]");
					player.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "[" + ChatColor.GREEN + "SetSpawn"
							+ ChatColor.GRAY + "" + ChatColor.BOLD + "]" + ChatColor.BLUE + ChatColor.ITALIC
							+ " /setspawn" + ChatColor.GREEN + " Set the spawn location.");
					player.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "[" + ChatColor.GREEN + "SetSpawn"
							+ ChatColor.GRAY + "" + ChatColor.BOLD + "]" + ChatColor.BLUE + ChatColor.ITALIC
							+ " /setspawn reload" + ChatColor.GREEN + " Reload the " + ChatColor.GRAY + ""
							+ ChatColor.BOLD + "[" + ChatColor.GREEN + "SetSpawn" + ChatColor.GRAY + ChatColor.BOLD
							+ "]" + ChatColor.GREEN + " config.");
					player.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "[" + ChatColor.GREEN + "SetSpawn"
							+ ChatColor.GRAY + "" + ChatColor.BOLD + "]" + ChatColor.BLUE + ChatColor.ITALIC + " /spawn"
							+ ChatColor.GREEN + " Teleport to the spawn location.");
					player.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "[" + ChatColor.GREEN + "SetSpawn"
							+ ChatColor.GRAY + "" + ChatColor.BOLD + "]" + ChatColor.BLUE + ChatColor.ITALIC
							+ " /world load" + ChatColor.GREEN
							+ " Load a world from your server folder, Create a world");
					player.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "[" + ChatColor.GREEN + "SetSpawn"
							+ ChatColor.GRAY + "" + ChatColor.BOLD + "]" + ChatColor.BLUE + ChatColor.ITALIC
							+ " /world unload" + ChatColor.GREEN
							+ " Unload a world from the world list and the server.");
					player.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "[" + ChatColor.GREEN + "SetSpawn"
							+ ChatColor.GRAY + "" + ChatColor.BOLD + "]" + ChatColor.BLUE + ChatColor.ITALIC
							+ " /world remove" + ChatColor.GREEN
							+ " Remove a world from your world list and server.");
					player.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "[" + ChatColor.GREEN + "SetSpawn"
							+ ChatColor.GRAY + "" + ChatColor.BOLD + "]" + ChatColor.BLUE + ChatColor.ITALIC
							+ " /world tp" + ChatColor.GREEN + " Teleport you Between worlds.");
					player.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "[" + ChatColor.GREEN + "SetSpawn"
							+ ChatColor.GRAY + "" + ChatColor.BOLD + "]" + ChatColor.BLUE + ChatColor.ITALIC
							+ " /world list" + ChatColor.GREEN + " Shows a list of loaded worlds.");

				}
			}
		}

		// This is also reached after a successful action; on false, Bukkit echoes the command's
		// usage text from plugin.yml.
		return false;
	}

}
