/*
 * Runs the SetSpawn plug-in against the stub server: each test builds a Server on its own
 * temporary folder, loads the plug-in with start, then feeds command lines through type and checks
 * what the one player was told. It also checks where the player stands, using at, and what
 * config.yml holds on disk, using read and write. start must run before type, at or stop, since
 * they all go through server. Writing the config before start sets what the plug-in sees when it
 * is enabled. The op flag decides whether the player holds every permission, which is what
 * separates the refusal test from the rest.
 */
package me.Main;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The server loads SetSpawn from plugin.yml, as the start does, and its player types commands. */
public class SetSpawnTest {
	/**
	 * Each test gets a fresh root, used as the plugins folder, so no config.yml carries over
	 * between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;

	/**
	 * With op true, Player.hasPermission answers true for every node; with false, it refuses them
	 * all.
	 */
	private void start(boolean op) throws Exception {
		server = new Server(folder.getRoot(), op);
		// Reads plugin.yml from the classpath, builds its main class and calls onEnable, so the
		// config is read at this point.
		server.load();
	}

	/** What the player is told for these lines, without colour codes. */
	private List<String> type(String... lines) {
		// Clearing first makes the result hold only the replies to these lines, not to earlier
		// setup commands.
		server.player.told.clear();
		for (String line : lines) {
			server.type(line);
		}
		List<String> told = new ArrayList<String>();
		for (String message : server.player.told) {
			// stripColor drops each section sign and the character after it, so tests compare
			// plain text.
			told.add(ChatColor.stripColor(message));
		}
		return told;
	}

	private String at() {
		Location at = server.player.getLocation();
		// Block coordinates floor the doubles, so a player at 5.5 70 -3 reads as "world 5 70 -3".
		return at.getWorld().getName() + " " + at.getBlockX() + " " + at.getBlockY() + " " + at.getBlockZ();
	}

	private File config() {
		// The data folder is named after plugin.yml's name, so this is where saveConfig writes
		// under the temporary root.
		return new File(folder.getRoot(), "SetSpawn/config.yml");
	}

	private String read() throws IOException {
		return new String(Files.readAllBytes(config().toPath()), "UTF-8");
	}

	private void write(String yaml) throws IOException {
		// The plug-in's folder does not exist until something saves, so it is created before the
		// seeded file is written.
		config().getParentFile().mkdirs();
		Files.write(config().toPath(), yaml.getBytes("UTF-8"));
	}

	@Test
	public void enableLogsTheSavedWorldsAndDisableSavesTheConfig() throws Exception {
		write("Loaded worlds:\n- nether\n");
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
		// The stub's getLogger returns Logger.getLogger of the plug-in name, so this is the same
		// logger, and the handler must be attached before onEnable logs.
		Logger logger = Logger.getLogger("SetSpawn");
		logger.addHandler(handler);
		start(true);
		logger.removeHandler(handler);
		// StreamHandler buffers its output, so it is flushed before the bytes are read.
		handler.flush();
		assertTrue(log.toString().contains("SetSpawn has been ENABLED"));
		assertTrue(log.toString().contains("Loaded Worlds:[nether]"));
		// Deleting the file first proves that onDisable writes the config from memory rather than
		// leaving the old file in place.
		config().delete();
		server.stop();
		assertEquals("Loaded worlds:\n- nether\n", read());
	}

	@Test
	public void spawnTeleportsToTheSpawnOfTheWorld() throws Exception {
		start(true);
		// Moving away from spawn first makes the check at 0 64 0 meaningful, and the leading slash
		// is stripped by type.
		assertEquals(asList("Teleporting...."), type("tp 10 70 -5", "/spawn"));
		assertEquals("world 0 64 0", at());
	}

	@Test
	public void setspawnSetsTheBlockPositionAndStoresIt() throws Exception {
		start(true);
		assertEquals(asList("Spawn set in world: world"), type("tp 5.5 70 -3", "setspawn"));
		type("tp 0 64 0", "spawn");
		assertEquals("world 5 70 -3", at());
		// The stored x is 5.0, not 5.5, because the spawn is rebuilt from block coordinates.
		assertTrue(read().contains("world: Location{world=world,x=5.0,y=70.0,z=-3.0}"));
	}

	@Test
	public void reloadPicksUpTheConfigEditedOnDisk() throws Exception {
		start(true);
		// This is written after start, so only the reload can bring "edited" into the list.
		write("Loaded worlds:\n- edited\n");
		assertEquals(asList("The config successfully reloaded!"), type("setspawn reload"));
		assertEquals(asList("=== World List ===", "Loaded: [edited]"), type("world list"));
	}

	@Test
	public void helpShowsItsPage() throws Exception {
		start(true);
		List<String> help = type("setspawn help");
		assertEquals(9, help.size());
		assertEquals("[SetSpawn] Page: [1/1]", help.get(0));
	}

	@Test
	public void worldWithoutArgumentPointsToHelp() throws Exception {
		start(true);
		assertEquals(asList("Try: /setspawn help"), type("world"));
	}

	@Test
	public void worldLoadCreatesTheWorldAndSavesTheList() throws Exception {
		start(true);
		assertEquals(asList("Loading world \"nether\"", "Successfully loaded world \"nether\""),
				type("world load nether"));
		assertNotNull(server.getWorld("nether"));
		assertEquals("Loaded worlds:\n- nether\n", read());
	}

	@Test
	public void worldLoadRefusesAWorldThatExists() throws Exception {
		start(true);
		type("world load nether");
		// Both an already loaded world and the main world are refused.
		assertEquals(asList("World already exists!", "World already exists!"), type("world load nether", "world load world"));
		// This sets a spawn in nether and then leaves it, so the later unload is not blocked by a
		// player inside.
		type("world tp nether", "setspawn", "world tp world");
		assertEquals(asList("World already exists!"), type("world load nether"));
		type("world unload nether");
		assertEquals(asList("Loading world \"nether\"", "Successfully loaded world \"nether\""), type("world load nether"));
	}

	@Test
	public void worldUnloadTakesTheWorldOffTheServerAndTheList() throws Exception {
		start(true);
		type("world load nether");
		assertEquals(asList("Unloaded world \"nether\" successfully"), type("world unload nether"));
		assertNull(server.getWorld("nether"));
		// SnakeYAML writes an empty list inline as [] even with block style.
		assertEquals("Loaded worlds: []\n", read());
		assertEquals(asList("Loading world \"nether\"", "Successfully loaded world \"nether\""),
				type("world load nether"));
	}

	@Test
	public void worldUnloadRefusesWhatItCannotUnload() throws Exception {
		start(true);
		// Leaves nether unloaded and the player inside end, so the four refusals below come in
		// this order: main world, occupied world, already unloaded, unknown world.
		type("world load nether", "world load end", "world unload nether", "world tp end");
		assertEquals(asList("Cannot unload a main world!", "Cannot unload a world with players inside!",
				"World nether is already unloaded!", "World mars does not exist!"),
				type("world unload world", "world unload end", "world unload nether", "world unload mars"));
		assertNotNull(server.getWorld("end"));
	}

	@Test
	public void worldRemoveTakesTheWorldOffTheList() throws Exception {
		start(true);
		type("world load end");
		// Removing the same name a second time reports that it is not on the list.
		assertEquals(asList("Successfully removed world <end> from the world list.", "=== World List ===", "Loaded: []",
				"World <end> is not on the world list!"), type("world remove end", "world list", "world remove end"));
	}

	@Test
	public void worldTpTeleportsToTheHighestBlockAtZeroZero() throws Exception {
		start(true);
		// Standing at 10 80 10 first shows that world tp lands at x 0, z 0, on the stub ground at
		// 64.
		type("world load nether", "tp 10 80 10");
		assertEquals(asList("Teleported to world \"nether\""), type("world tp nether"));
		assertEquals("nether 0 64 0", at());
		// A failed tp leaves the player where they were.
		assertEquals(asList("The world mars is not loaded"), type("world tp mars"));
		assertEquals("nether 0 64 0", at());
	}

	@Test
	public void worldListShowsTheLoadedWorlds() throws Exception {
		start(true);
		type("world load nether", "world load end");
		// The list keeps the order in which the worlds were loaded.
		assertEquals(asList("=== World List ===", "Loaded: [nether, end]"), type("world list"));
	}

	@Test
	public void aMissingWorldNameIsAnsweredWithUsage() throws Exception {
		start(true);
		for (String command : asList("load", "unload", "remove", "tp")) {
			assertEquals(asList("Usage: /world " + command + " <worldname>"), type("world " + command));
		}
	}

	@Test
	public void aPlayerWithoutPermissionIsRefused() throws Exception {
		start(false);
		// The server handles tp itself, not the plug-in, so this moves the player even without
		// permission.
		type("tp 3 70 3");
		for (String command : asList("spawn", "setspawn", "setspawn reload", "setspawn help", "world load nether",
				"world unload nether", "world remove nether", "world tp nether", "world list")) {
			List<String> told = type(command);
			assertEquals(command, 1, told.size());
			// Dropping " nether" leaves the command words, and (?i) lets their case differ in the
			// message.
			assertTrue(command, told.get(0).matches("You dont have permission to use (?i)" + command.replace(" nether", "") + "  command!"));
		}
		// Nothing was done: the player has not moved, no world was made and no config was written.
		assertEquals("world 3 70 3", at());
		assertNull(server.getWorld("nether"));
		assertFalse(config().exists());
	}
}
