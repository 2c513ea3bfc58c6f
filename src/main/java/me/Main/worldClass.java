/*
 * Handles the /world subcommands load, unload, remove, tp and list for a player sender. Three
 * per-instance name lists track the worlds this executor has loaded, unloaded or listed during the
 * session. They start empty, and only load writes one of them to the config, as "Loaded worlds".
 * The shared lists make the subcommands depend on each other: load refuses names already listed,
 * unload moves a name to the unloaded list, and remove drops names from the lists without touching
 * the server's worlds.
 */
package me.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.WorldCreator;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class worldClass implements CommandExecutor {

	/**
	 * Static and overwritten by each constructor, like the field in spawnClass.
	 */
	static Main main;

	public worldClass(Main instance) {
		main = instance;
	}

	/**
	 * Holds every name loaded here that has not yet been removed or unloaded.
	 */
	List<String> wlist = new ArrayList<String>();
	/**
	 * Holds names loaded here that are still loaded; this is the list saved under "Loaded worlds".
	 */
	List<String> wlistloaded = new ArrayList<String>();
	/**
	 * Holds names unloaded here; load takes a name back out, and unload refuses any name already
	 * in it.
	 */
	List<String> wlistunloaded = new ArrayList<String>();

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player player = (Player) sender;
		WorldCreator wc;

		if (label.equalsIgnoreCase("world")) {
			// With no subcommand, the player is pointed to the help page that spawnClass prints.
			if (args.length == 0) {
				player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "Try: " + ChatColor.WHITE + "/setspawn help");
			} else {
				if (args[0].equalsIgnoreCase("load")) {
					if (!(player.hasPermission("setspawn.world.load"))) {
						player.sendMessage(ChatColor.RED + "You dont have permission to use" + ChatColor.DARK_RED
								+ ChatColor.BOLD + " world load " + ChatColor.RED + " command!");
						return true;
					} else {
						if (args.length == 1) {
							player.sendMessage(ChatColor.RED + "Usage: " + ChatColor.WHITE + "/world load <"
									+ ChatColor.BLUE + "worldname" + ChatColor.WHITE + ">");
							return true;
						} else {
							// Accepts a name only if it is not both a config key and a loaded
							// world, is on neither in-memory list, and is not the server's first
							// world. For example, a loaded world that has had /setspawn run in it
							// fails the first test and is reported as already existing.
							if (!(main.getConfig().contains(args[1]) && main.getServer().getWorld(args[1]) != null) && !wlist.contains(args[1])
									&& !wlistloaded.contains(args[1])
									&& main.getServer().getWorld(args[1]) != main.getServer().getWorlds().get(0)) {
								if (wlistunloaded.contains(args[1])) {
									wlistunloaded.remove(args[1]);
								}
								wlistloaded.add(args[1]);
								wlist.add(args[1]);
								player.sendMessage(ChatColor.GREEN + "Loading world \"" + ChatColor.BLUE + args[1]
										+ ChatColor.GREEN + "\"");
								// createWorld loads the world folder of that name if one exists,
								// otherwise it generates a new world, and it blocks until done.
								wc = new WorldCreator(args[1]);
								wc.createWorld();
								player.sendMessage(ChatColor.GREEN + "Successfully loaded world \"" + ChatColor.BLUE
										+ args[1] + ChatColor.GREEN + "\"");
								// Overwrites the key with the current loaded list, so /world list
								// shows it.
								main.getConfig().set("Loaded worlds", wlistloaded);
								main.saveConfig();
								return true;
							} else {
								player.sendMessage(ChatColor.RED + "World already exists!");
								return true;
							}
						}

					}
				}
				if (args[0].equalsIgnoreCase("unload")) {
					if (!(sender.hasPermission("setspawn.world.unload"))) {
						player.sendMessage(ChatColor.RED + "You dont have permission to use" + ChatColor.DARK_RED
								+ ChatColor.BOLD + " world unload " + ChatColor.RED + " command!");
						return true;
					} else {
						if (args.length == 1) {
							sender.sendMessage(ChatColor.RED + "Usage: " + ChatColor.WHITE + "/world unload <"
									+ ChatColor.BLUE + "worldname" + ChatColor.WHITE + ">");
							return true;
						} else {

							// Checked before the server lookup, so this message comes from the
							// session list alone.
							if (wlistunloaded.contains(args[1])) {
								sender.sendMessage(
										ChatColor.RED + "World " + ChatColor.BLUE + args[1] + ChatColor.RED + " is already unloaded!");
								return true;
							} else {
								if (main.getServer().getWorld(args[1]) == null) {
									sender.sendMessage(ChatColor.RED + "World " + ChatColor.BLUE + args[1]
											+ ChatColor.RED + " does not exist!");
									return true;
								} else {
									// Refuses the server's first world, which getWorlds lists at
									// index 0.
									if (main.getServer().getWorld(args[1]) == main.getServer().getWorlds().get(0)) {
										sender.sendMessage(ChatColor.RED + "Cannot unload a main world!");
										return true;
									} else {
										// Refuses while any player is in the world, so nobody is
										// left in an unloaded world.
										if (main.getServer().getWorld(args[1]).getPlayers().size() > 0) {
											sender.sendMessage(ChatColor.RED + "Cannot unload a world with players inside!");
											return true;
										}

										if (wlist.contains(args[1])) {
											wlist.remove(args[1]);
										}
										if (wlistloaded.contains(args[1])) {
											wlistloaded.remove(args[1]);
										}
										// Saves the config as it stands; "Loaded worlds" is not
										// reset here.
										main.saveConfig();
										if (!wlistunloaded.contains(args[1])) {
											wlistunloaded.add(args[1]);
										}
										// Passing true saves the world's chunks to disk before it
										// is unloaded.
										main.getServer().unloadWorld(args[1], true);
										sender.sendMessage(ChatColor.GREEN + "Unloaded world \"" + ChatColor.BLUE + args[1]
												+ ChatColor.GREEN + "\"" + " successfully");
										return true;
									}
								}
							}
						}
					}
				}
				if (args[0].equalsIgnoreCase("remove")) {
					if (!(sender.hasPermission("setspawn.world.remove"))) {
						player.sendMessage(ChatColor.RED + "You dont have permission to use" + ChatColor.DARK_RED
								+ ChatColor.BOLD + " world remove " + ChatColor.RED + " command!");
						return true;
					} else {
						if (args.length == 1) {
							sender.sendMessage(ChatColor.RED + "Usage: " + ChatColor.WHITE + "/world remove <"
									+ ChatColor.BLUE + "worldname" + ChatColor.WHITE + ">");
							return true;
						} else {
							// Only names added by load in this session can be removed.
							if (!wlist.contains(args[1])) {
								sender.sendMessage(
										ChatColor.RED + "World <" + ChatColor.BLUE + args[1] + ChatColor.RED + "> is not on the world list!");
								return true;
							} else {
								if (wlist.contains(args[1])) {
									wlist.remove(args[1]);
									// A world that is no longer loaded on the server is dropped
									// from this list alone; a loaded one is also dropped from the
									// loaded list but stays loaded.
									if (main.getServer().getWorld(args[1]) == null) {
										sender.sendMessage(ChatColor.GREEN + "Removed unloaded world <" + ChatColor.BLUE + args[1]
												+ ChatColor.GREEN + "> successfully from the world list.");
										return true;
									} else {
										wlistloaded.remove(args[1]);
										sender.sendMessage(ChatColor.GREEN + "Successfully removed world <" + ChatColor.BLUE + args[1]
												+ ChatColor.GREEN + "> from the world list.");
										return true;
									}
								}
							}
						}
					}
				}
				if(args[0].equalsIgnoreCase("tp")) {
					if(player instanceof ConsoleCommandSender) {
						main.getServer().getConsoleSender().sendMessage(ChatColor.DARK_RED + "Command can only be run as a player!");
						return true;
					}
					if(!(player.hasPermission("setspawn.world.tp"))) {
						player.sendMessage(ChatColor.RED + "You dont have permission to use" + ChatColor.DARK_RED
								+ ChatColor.BOLD + " world tp " + ChatColor.RED + " command!");
						return true;
					}else {
						if(args.length == 1) {
							player.sendMessage(ChatColor.RED + "Usage: " + ChatColor.WHITE + "/world tp <"
									+ ChatColor.BLUE + "worldname" + ChatColor.WHITE + ">");
							return true;
						}else {
							if(main.getServer().getWorld(args[1]) == null) {
								player.sendMessage(ChatColor.RED + "The world " + ChatColor.BLUE + args[1] + ChatColor.RED + " is not loaded");
								return true;
							}else {
								// Lands at column x 0, z 0 at the height getHighestBlockYAt
								// reports, not at the world's spawn point.
								Location loc = new Location(main.getServer().getWorld(args[1]),0.0D,main.getServer().getWorld(args[1]).getHighestBlockYAt(0, 0),0.0D);
								player.teleport(loc);
								player.sendMessage(ChatColor.GREEN + "Teleported to world \"" + ChatColor.BLUE + args[1] + ChatColor.GREEN + "\"");
								return true;
							}
						}
					}
				}
				if(args[0].equalsIgnoreCase("list")) {
					if(!(player.hasPermission("setspawn.world.list"))) {
						player.sendMessage(ChatColor.RED + "You dont have permission to use" + ChatColor.DARK_RED
								+ ChatColor.BOLD + " World list " + ChatColor.RED + " command!");
						return true;
					}else {
						if(args.length == 1) {
							player.sendMessage("=== " + ChatColor.DARK_GREEN + ChatColor.BOLD + "World List " + ChatColor.WHITE + "===");
							// Prints the raw config value through string concatenation, for
							// example [alpha, beta] for a saved list, or null if load has never
							// saved the key.
							player.sendMessage(ChatColor.GREEN + "Loaded: " + ChatColor.BLUE + 
									main.getConfig().get("Loaded worlds"));
							
						}
					}
				}
			}
		}
		// Every path returns true, so Bukkit never shows the plugin.yml usage text, and unknown
		// subcommands get no reply.
		return true;
	}
}
