/*
 * Stand-in for the Minecraft server and the part of the Bukkit API it hands a plug-in. Its main is the start:
 * it loads the plug-in that plugin.yml names, lets one player (an operator unless --deop) join the main world,
 * and hands each line typed on standard input to the plug-in's command, until "stop" or the end of input.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	static Server running;
	public final Player player;
	private final List<World> worlds = new ArrayList<World>();
	private final File pluginsFolder;
	private JavaPlugin plugin;

	public Server(File pluginsFolder, boolean op) {
		this.pluginsFolder = pluginsFolder;
		worlds.add(new World("world"));
		player = new Player(op);
		player.teleport(worlds.get(0).getSpawnLocation());
		running = this;
	}

	public void load() throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(
				Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(pluginsFolder, description.getName()));
		plugin.onEnable();
	}

	/** A line as the player types it: the vanilla "tp x y z", or a command of the plug-in. */
	public void type(String line) {
		String[] words = line.trim().replaceFirst("^/", "").split(" +");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		PluginCommand command = plugin.getCommand(words[0]);
		if (words[0].equals("tp") && args.length == 3) {
			player.teleport(new Location(player.getWorld(), Double.parseDouble(args[0]), Double.parseDouble(args[1]),
					Double.parseDouble(args[2])));
		} else if (command == null) {
			player.sendMessage("Unknown command: " + words[0]);
		} else {
			command.execute(player, words[0], args);
		}
	}

	public void stop() {
		plugin.onDisable();
	}

	public World getWorld(String name) {
		for (World world : worlds) {
			if (world.getName().equals(name)) {
				return world;
			}
		}
		return null;
	}

	/**
	 * Hands out the live list; Bukkit returns a copy.
	 */
	public List<World> getWorlds() {
		return worlds;
	}

	World createWorld(String name) {
		if (getWorld(name) == null) {
			worlds.add(new World(name));
		}
		return getWorld(name);
	}

	/**
	 * Ignores save and refuses nothing; Bukkit returns false for the main world or a world with
	 * players.
	 */
	public boolean unloadWorld(String name, boolean save) {
		return worlds.remove(getWorld(name));
	}

	public ConsoleCommandSender getConsoleSender() {
		return new ConsoleCommandSender() {
			public void sendMessage(String message) {
				System.out.println(ChatColor.stripColor(message));
			}

			public boolean hasPermission(String name) {
				return true;
			}
		};
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"), !Arrays.asList(args).contains("--deop"));
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			if (!line.trim().isEmpty()) {
				server.type(line);
			}
		}
		server.stop();
	}
}
