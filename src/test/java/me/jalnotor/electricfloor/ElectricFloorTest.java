/*
 * Exercises the plug-in end to end. Each test starts a fresh StandInServer in a temporary folder,
 * feeds it console lines such as joins, commands, clicks and ticks, and checks both the printed
 * text and the YAML files written under plugins/ElectricFloor. The helpers build an enabled arena
 * by editing the arena configuration directly, and tick until a given message appears. The tests
 * cover help and permissions, creating, listing and deleting arenas, the setup inventory and wand,
 * signs, joining and leaving, stats, reload, and whole games that end by death, by quitting or by
 * the game timer.
 */
package me.jalnotor.electricfloor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ConfigFiles.Arena;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

//runs the plug-in on the stand-in server and drives it by console lines
class ElectricFloorTest {

	/**
	 * JUnit gives each test a new empty folder here, so the YAML files never carry over from one
	 * test to the next.
	 */
	@TempDir
	File dir;
	/**
	 * Collects everything the server prints. run clears it before each batch, so each call returns
	 * only its own output.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StandInServer server;

	@BeforeEach
	void start() throws Exception {
		// The stream writes UTF-8 because messages carry § colour codes, and run decodes the
		// output with the same charset.
		server = new StandInServer(dir, new PrintStream(out, true, "UTF-8"));
	}

	//runs the lines and gives what they printed
	private String run(String... lines) {
		out.reset();
		for (String line : lines) server.run(line);
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	private YamlConfiguration file(String name) {
		// Reads the file fresh from disk, so assertions see only what the plug-in has saved, not
		// unsaved changes in its in-memory config.
		return YamlConfiguration.loadConfiguration(new File(dir, "plugins/ElectricFloor/" + name));
	}

	//an enabled arena a: lobby at 10.5 70 10.5, game at 2.5 65 2.5, exit at 20.5 64 20.5, floor from 0 64 0 to 4 64 4
	private void arena(int minPlayer, int lobbyTime, int gameTime) {
		// The admin must be an op to create the arena. The locations are then written straight
		// into the shared config instead of going through the setup inventory.
		run("join admin op", "admin /ef create a");
		String[] locs = {"lobbyLoc 10.5 70 10.5", "arenaLoc 2.5 65 2.5", "exitLoc 20.5 64 20.5", "arena.pos1 0 64 0", "arena.pos2 4 64 4"};
		for (String loc : locs) {
			// Each entry is a path followed by x, y and z. For example, "arena.pos1 0 64 0" sets
			// Arenas.a.arena.pos1.world to world and its x, y and z to 0.0, 64.0 and 0.0, with
			// "xyz".charAt(i) naming the key for l[i + 1].
			String[] l = loc.split(" ");
			Arena.getConfig().set("Arenas.a." + l[0] + ".world", "world");
			for (int i = 0; i < 3; i++) Arena.getConfig().set("Arenas.a." + l[0] + "." + "xyz".charAt(i), Double.parseDouble(l[i + 1]));
		}
		Arena.getConfig().set("Arenas.a.enable", true);
		Arena.getConfig().set("Arenas.a.minPlayer", minPlayer);
		Arena.getConfig().set("Arenas.a.lobbyTime", lobbyTime);
		Arena.getConfig().set("Arenas.a.gameTime", gameTime);
		// Saving makes the file match the in-memory config, so later file() checks see the same
		// arena as the plug-in.
		Arena.saveConfig();
	}

	//ticks until the text is printed, at most a game's length
	private String tickUntil(String text) {
		StringBuilder printed = new StringBuilder();
		// Ticks one at a time and keeps all the output, because run resets the buffer on every
		// call. The limit of 2000 ticks makes a message that never arrives fail the test instead
		// of hanging it.
		for (int i = 0; i < 2000 && printed.indexOf(text) < 0; i++) printed.append(run("tick"));
		assertTrue(printed.indexOf(text) >= 0, text + " never came");
		return printed.toString();
	}

	@Test
	void helpShowsAdminPartToAdminsAndRefusesUnknownCommands() {
		String admin = run("join admin op", "admin /ef");
		assertTrue(admin.contains("Admin commands") && admin.contains("/ef create <arena>"));
		String player = run("join bob", "bob /ef");
		assertTrue(player.contains("/ef join <arena>"));
		assertFalse(player.contains("Admin commands"));
		// Splitting with limit -1 keeps trailing empty parts, so the piece count minus one is the
		// number of times the text occurs: once for the unknown subcommand and once for join with
		// two arguments.
		assertEquals(2, run("bob /ef foo", "bob /ef join a b").split("No command!", -1).length - 1);
		//a handled command does not send the command's usage
		assertFalse(run("bob /ef stats").contains("/ef ["));
		// A line with no player name runs as the console, which is refused.
		assertTrue(run("/ef list").contains("console: §6Electric§bFloor §7» §cOnly players can use this command!"));
	}

	@Test
	void createAndListArenas() {
		run("join admin op");
		assertTrue(run("admin /ef list").contains("No arena!"));
		assertTrue(run("admin /ef create a").contains("Successful creation! Name: §6a"));
		run("admin /ef create b");
		YamlConfiguration arena = file("arena.yml");
		// A new arena gets the defaults of 6 minimum players, 12 maximum, 30 lobby seconds and 600
		// game seconds, and it starts disabled.
		assertEquals(Arrays.asList(6, 12, 30, 600), Arrays.asList(arena.getInt("Arenas.b.minPlayer"), arena.getInt("Arenas.b.maxPlayer"), arena.getInt("Arenas.b.lobbyTime"), arena.getInt("Arenas.b.gameTime")));
		assertFalse(arena.getBoolean("Arenas.b.enable"));
		// The trailing newline checks that the list ends after b.
		assertTrue(run("admin /ef list").contains("Arenas: §ca, b\n"));
		assertTrue(run("admin /ef create a").contains("This name has been used!"));
	}

	@Test
	void adminCommandsNeedPermission() {
		run("join admin op", "admin /ef create a", "join bob");
		// The forms without an arena name are refused as well, so the permission check runs before
		// the arguments are looked at.
		for (String command : new String[] {"create b", "delete a", "setup a", "reload", "create", "delete", "setup"}) {
			assertTrue(run("bob /ef " + command).contains("No permission!"), command);
		}
		// Only arena a remains, so none of the refused commands created or deleted anything.
		assertEquals(1, file("arena.yml").getConfigurationSection("Arenas").getKeys(false).size());
	}

	@Test
	void deleteRemovesTheArena() {
		arena(6, 30, 600);
		run("admin /ef create b", "join bob", "bob /ef join a");
		assertTrue(run("admin /ef delete a").contains("successfully deleted the arena! Name: §6a"));
		assertNull(file("arena.yml").get("Arenas.a"));
		assertTrue(run("admin /ef delete a").contains("No arena with this name!"));
		//its players are out of it
		assertTrue(run("bob /ef leave").contains("You are not entered the arena!"));
		assertTrue(run("admin /ef list").contains("Arenas: §cb\n"));
	}

	@Test
	void setupInventoryChangesTheArena() {
		// Puts admin at a known position and facing, yaw 90 and pitch 10, which the spawn slots
		// later store.
		run("join admin op", "admin /ef create a", "admin at world 1.5 70 2.5 90 10");
		// Slot 4 shows the minimum player count both as the item amount and in the item's name.
		assertTrue(run("admin /ef setup a", "admin look").contains("admin sees slot 4: SKULL_ITEM x6 §bMinPlayers: §66"));
		//another admin's setup of another arena shows in their own inventory only
		run("join eve op", "eve /ef create b", "eve /ef setup b", "eve slot 3");
		assertTrue(run("admin look").contains("§bMinPlayers: §66") && run("eve look").contains("§bMinPlayers: §65"));
		String[] keys = {"minPlayer", "maxPlayer", "lobbyTime", "gameTime"};
		// In each pair, the given slot lowers the value by one and the slot two to its right
		// raises it. For example, minPlayer goes from 6 to 5 with slot 3, then to 7 with two
		// clicks on slot 5.
		int[] minus = {3, 12, 21, 30};
		for (int i = 0; i < 4; i++) {
			int was = file("arena.yml").getInt("Arenas.a." + keys[i]);
			run("admin slot " + minus[i]);
			assertEquals(was - 1, file("arena.yml").getInt("Arenas.a." + keys[i]), keys[i]);
			run("admin slot " + (minus[i] + 2), "admin slot " + (minus[i] + 2));
			assertEquals(was + 1, file("arena.yml").getInt("Arenas.a." + keys[i]), keys[i]);
		}
		// Slot 25 toggles enable. The first click turns it on, and the item then shows the new
		// mode.
		assertTrue(run("admin slot 25", "admin look").contains("LAVA_BUCKET x1 §6Mode: §a§lEnabled"));
		assertTrue(file("arena.yml").getBoolean("Arenas.a.enable"));
		run("admin slot 25");
		assertFalse(file("arena.yml").getBoolean("Arenas.a.enable"));
		//a click outside the window changes nothing
		String before = file("arena.yml").toString();
		run("admin slot -1");
		assertEquals(before, file("arena.yml").toString());
		//each spawn slot stores the location and closes the inventory
		String[] locs = {"lobbyLoc", "arenaLoc", "exitLoc"};
		for (int i = 0; i < 3; i++) {
			// Each spawn slot closes the inventory, so the setup is reopened before the next slot.
			if (i > 0) run("admin /ef setup a");
			// Slots 48, 49 and 50 store the lobby, arena and exit locations, in that order, with
			// yaw and pitch.
			assertTrue(run("admin slot " + (48 + i)).contains("position successfully set!"));
			YamlConfiguration arena = file("arena.yml");
			assertEquals("world 1.5 70.0 2.5 90.0 10.0", arena.getString("Arenas.a." + locs[i] + ".world") + " " + arena.getDouble("Arenas.a." + locs[i] + ".x") + " " + arena.getDouble("Arenas.a." + locs[i] + ".y") + " " + arena.getDouble("Arenas.a." + locs[i] + ".z") + " " + arena.getDouble("Arenas.a." + locs[i] + ".yaw") + " " + arena.getDouble("Arenas.a." + locs[i] + ".pitch"));
			// No "admin sees" line means no inventory is open.
			assertFalse(run("admin look").contains("admin sees"));
		}
		// Slot 19 gives the arena wand, whose last lore line names the arena it edits.
		run("admin /ef setup a", "admin slot 19");
		assertTrue(run("admin look").contains("admin holds STICK §6Arena Wand [Right click on the arena's corner!, Left click on the other corner of the arena!, Arena: a]"));
		//closing ends the setup
		run("admin /ef setup a");
		// Opening the setup records the arena in players.yml, and closing the inventory removes
		// it.
		assertEquals("a", file("players.yml").getString("Players.admin.setupArena"));
		run("admin close");
		assertNull(file("players.yml").getString("Players.admin.setupArena"));
	}

	@Test
	void wandSetsCornersAndKeepsBlocks() {
		run("join admin op", "admin /ef create a", "admin /ef setup a", "admin slot 19");
		// Left click sets pos1 and right click sets pos2. Each corner keeps its own world, as the
		// nether corner shows, and its coordinates are read back as integers.
		assertTrue(run("admin left world 1 64 2").contains("1st position successfully set!"));
		assertTrue(run("admin right nether 5 63 -4").contains("2st position successfully set!"));
		YamlConfiguration arena = file("arena.yml");
		assertEquals("world 1 64 2", arena.getString("Arenas.a.arena.pos1.world") + " " + arena.getInt("Arenas.a.arena.pos1.x") + " " + arena.getInt("Arenas.a.arena.pos1.y") + " " + arena.getInt("Arenas.a.arena.pos1.z"));
		assertEquals("nether 5 63 -4", arena.getString("Arenas.a.arena.pos2.world") + " " + arena.getInt("Arenas.a.arena.pos2.x") + " " + arena.getInt("Arenas.a.arena.pos2.y") + " " + arena.getInt("Arenas.a.arena.pos2.z"));
		// A break by the wand holder is cancelled even though admin is in no arena, so the block
		// stays BEDROCK with data 0.
		assertEquals("BEDROCK 0\n", run("set world 7 64 7 BEDROCK", "admin break world 7 64 7", "block world 7 64 7"));
	}

	private String sign(int x) {
		// Reads the sign at x in the row y 64, z 0, and joins its four lines with bars.
		Sign s = (Sign) Bukkit.getWorld("world").getBlockAt(x, 64, 0).getState();
		return s.getLine(0) + "|" + s.getLine(1) + "|" + s.getLine(2) + "|" + s.getLine(3);
	}

	@Test
	void signsAreWrittenAndClicked() {
		arena(6, 30, 600);
		// bob lacks the permission, so his sign keeps its raw text.
		run("join bob", "bob sign world 0 64 0 [EF]|join|a|");
		assertEquals("[EF]|join|a|", sign(0));
		// The header matches in either case, since [ef] is formatted too. An unknown arena name
		// puts an error on the second line.
		run("admin sign world 0 64 0 [ef]|join|a|", "admin sign world 1 64 0 [EF]|join|x|", "admin sign world 2 64 0 [EF]|leave||", "admin sign world 3 64 0 [EF]|stats||");
		assertEquals("§7§l[§6§lEF§7§l]|§3§lJoin|§6§lArena: §b§la|§a§lClick to join!", sign(0));
		assertEquals("§7§l[§6§lEF§7§l]|§cArena not found!|x|", sign(1));
		assertEquals("§7§l[§6§lEF§7§l]|§4§lLeave||", sign(2));
		assertEquals("§7§l[§6§lEF§7§l]|§a§lStats||", sign(3));
		// Right-clicking the join sign joins bob and sends him to the lobby at 10.5 70 10.5.
		assertTrue(run("bob right world 0 64 0", "bob look").contains("command.\nbob is at world 10.5 70.0 10.5"));
		assertEquals(Arrays.asList("bob"), file("arena.yml").getStringList("Arenas.a.players"));
		// A left click works on the stats sign.
		assertTrue(run("bob left world 3 64 0").contains("bob: §aWins: §70"));
		// The leave sign sends bob to the exit at 20.5 64 20.5.
		assertTrue(run("bob right world 2 64 0", "bob look").contains("You've successfully left the arena!\nbob is at world 20.5 64.0 20.5"));
		assertTrue(file("arena.yml").getStringList("Arenas.a.players").isEmpty());
	}

	@Test
	void joinSendsToTheLobbyOrRefuses() {
		arena(6, 30, 600);
		// admin joins while holding the wand. Joining empties the hand, as the later AIR check
		// shows.
		run("join bob", "admin /ef setup a", "admin slot 19", "admin /ef join a");
		assertTrue(run("bob /ef join").contains("Usage: /ef join <arena>"));
		assertTrue(run("bob /ef join x").contains("No arena with this name! Name: §6x"));
		assertTrue(run("bob /ef join a").contains("You have successfully entered!"));
		// Players are listed in the order they joined.
		assertEquals(Arrays.asList("admin", "bob"), file("arena.yml").getStringList("Arenas.a.players"));
		assertEquals("a", file("players.yml").getString("Players.bob.joinedArena"));
		String admin = run("admin look");
		assertTrue(admin.contains("admin is at world 10.5 70.0 10.5 0.0 0.0, SURVIVAL, level 0"));
		assertTrue(admin.contains("admin holds AIR"));
		assertTrue(run("bob /ef join a").contains("You are already entered an arena!"));
		run("join carol");
		// Changes to the in-memory config take effect at once, without saving. Each setting is
		// added on top of the earlier ones, so the messages show the order of the checks: not
		// enabled, then running, then full.
		Arena.getConfig().set("Arenas.a.maxPlayer", 2);
		assertTrue(run("carol /ef join a").contains("The arena is full!"));
		Arena.getConfig().set("Arenas.a.isRun", true);
		assertTrue(run("carol /ef join a").contains("This arena is already running!"));
		Arena.getConfig().set("Arenas.a.enable", false);
		assertTrue(run("carol /ef join a").contains("The arena is not enabled!"));
		// A refused join writes no joinedArena for carol.
		assertNull(file("players.yml").getString("Players.carol.joinedArena"));
	}

	@Test
	void leaveInfoAndStats() {
		arena(6, 30, 600);
		run("join bob");
		assertTrue(run("bob /ef leave").contains("You are not entered the arena!"));
		assertTrue(run("bob /ef info").contains("You are not entered the arena!"));
		run("bob /ef join a", "admin /ef join a");
		String info = run("bob /ef info");
		// info lists the arena's settings and each player who has joined.
		assertTrue(info.contains("Min players: §76") && info.contains("§7- §3bob\n") && info.contains("§7- §3admin\n"));
		assertTrue(run("bob /ef leave", "bob look").contains("bob is at world 20.5 64.0 20.5"));
		assertEquals(Arrays.asList("admin"), file("arena.yml").getStringList("Arenas.a.players"));
		assertNull(file("players.yml").getString("Players.bob.joinedArena"));
		String stats = run("bob /ef stats");
		// A player who has never played shows zero wins and zero losses.
		assertTrue(stats.contains("Wins: §70") && stats.contains("Losses: §70"));
	}

	@Test
	void reloadReadsEditedFiles() throws Exception {
		run("join admin op", "admin /ef create a");
		YamlConfiguration arena = file("arena.yml");
		// The file is edited behind the plug-in's back, and only /ef reload makes the plug-in read
		// the new value of 3.
		arena.set("Arenas.a.minPlayer", 3);
		arena.save(new File(dir, "plugins/ElectricFloor/arena.yml"));
		assertTrue(run("admin /ef reload").contains("Successfully reloaded!"));
		assertTrue(run("admin /ef setup a", "admin look").contains("§bMinPlayers: §63"));
	}

	@Test
	void firstLoginWritesStatsAndLaterLoginsKeepThem() throws Exception {
		run("join admin op", "join bob");
		YamlConfiguration players = file("players.yml");
		// The first login stores 0 wins, 0 losses and a location in world with x 0.
		assertEquals("0 0 world 0", players.getInt("Players.bob.wins") + " " + players.getInt("Players.bob.losses") + " " + players.getString("Players.bob.location.w") + " " + players.getInt("Players.bob.location.x"));
		players.set("Players.bob.wins", 4);
		players.save(new File(dir, "plugins/ElectricFloor/players.yml"));
		// After the reload, quitting and joining again must keep bob's edited 4 wins.
		run("admin /ef reload", "quit bob", "join bob");
		assertEquals(4, file("players.yml").getInt("Players.bob.wins"));
	}

	@Test
	void blocksAreKeptOnlyForPlayersInAnArena() {
		arena(6, 30, 600);
		run("join bob", "set world 9 64 9 BEDROCK", "set world 9 64 8 BEDROCK");
		// Outside an arena the break goes through and leaves AIR. After bob joins, his break is
		// cancelled.
		assertEquals("AIR 0\n", run("bob break world 9 64 9", "block world 9 64 9"));
		run("bob /ef join a");
		assertEquals("BEDROCK 0\n", run("bob break world 9 64 8", "block world 9 64 8"));
	}

	@Test
	void quittingLeavesTheArenaAndCanEndTheGame() {
		// minPlayer 2 and a lobby time of 1 let two players start a game almost at once.
		arena(2, 1, 600);
		// carol quits while in the lobby, which removes her from the list and clears her
		// joinedArena.
		run("join alice", "join bob", "join carol", "carol /ef join a", "quit carol");
		assertTrue(file("arena.yml").getStringList("Arenas.a.players").isEmpty());
		assertNull(file("players.yml").getString("Players.carol.joinedArena"));
		run("alice /ef join a", "bob /ef join a");
		tickUntil("seconds to start!");
		// Both players are moved off the floor, which spans x and z 0 to 4, so nothing steps under
		// them.
		run("bob at world 9 65 9", "alice at world 9 65 9");
		// With only alice left, bob's quit makes her the winner, counts her win and stops the
		// arena.
		assertTrue(run("quit bob").contains("alice: §6Electric§bFloor §7» §aYou win!"));
		assertEquals(1, file("players.yml").getInt("Players.alice.wins"));
		assertFalse(file("arena.yml").getBoolean("Arenas.a.isRun"));
	}

	@Test
	void fullGameSteppingTheFloorUntilOneDies() {
		arena(2, 2, 600);
		// The glass at 1 64 1 starts with data 5, which lets the test see the floor being reset.
		run("set world 1 64 1 STAINED_GLASS 5", "join alice", "join bob", "alice /ef join a");
		assertFalse(file("arena.yml").getBoolean("Arenas.a.timers.lobbyTimerEnable"));
		// Reaching minPlayer starts the lobby timer. The floor is laid as glass with data 0 over
		// the whole box from 0 to 4, while 5 64 4, just outside, stays AIR.
		assertTrue(run("bob /ef join a").contains("alice: §6Electric§bFloor §7» §62 §aseconds to start!"));
		assertTrue(file("arena.yml").getBoolean("Arenas.a.timers.lobbyTimerEnable"));
		assertEquals("STAINED_GLASS 0\nSTAINED_GLASS 0\nSTAINED_GLASS 0\n", run("block world 0 64 0", "block world 1 64 1", "block world 4 64 4"));
		assertEquals("AIR 0\n", run("block world 5 64 4"));
		//the lobby countdown ends in the arena
		tickUntil("10 §aseconds to start!");
		assertTrue(file("arena.yml").getBoolean("Arenas.a.isRun"));
		String bob = run("bob look");
		assertTrue(bob.contains("bob is at world 2.5 65.0 2.5") && bob.contains("bob sidebar 2: §f2"));
		run("bob at world 9 65 9");
		// The 600-second game countdown follows the start countdown.
		tickUntil("600 §aseconds to end!");
		assertTrue(file("arena.yml").getBoolean("Arenas.a.timers.gameTimerEnable"));
		//the glass under alice steps when she comes onto it, not while she stands, until red kills her
		List<Integer> steps = new ArrayList<>();
		String printed = "";
		// The data under the arena spawn is sampled before each round. The first two rounds tick
		// 40 while alice stands still; later rounds step her off and back on, until she dies or
		// ten rounds pass.
		for (int i = 0; !printed.contains("You're dead!") && i < 10; i++) {
			steps.add(Integer.parseInt(run("block world 2 64 2").trim().split(" ")[1]));
			// Standing at 3.5 65 2.5 puts her over block 3 64 2, so returning to 2.5 counts as
			// coming onto 2 64 2 again.
			printed = i < 2 ? run("tick 40") : run("alice at world 3.5 65 2.5", "tick 4", "alice at world 2.5 65 2.5", "tick 4");
		}
		// Standing still leaves the value at 3, and each return changes it.
		assertEquals(Arrays.asList(3, 3, 3, 1, 10, 14), steps);
		assertTrue(printed.contains("alice: §aYou've been ranked §6#2") && printed.contains("bob: §6Electric§bFloor §7» §aYou win!"));
		YamlConfiguration players = file("players.yml");
		// alice has 1 loss and bob has 1 win.
		assertEquals("1 0 0 1", players.getInt("Players.alice.losses") + " " + players.getInt("Players.alice.wins") + " " + players.getInt("Players.bob.losses") + " " + players.getInt("Players.bob.wins"));
		YamlConfiguration arena = file("arena.yml");
		assertFalse(arena.getBoolean("Arenas.a.isRun") || arena.getBoolean("Arenas.a.timers.gameTimerEnable") || arena.getBoolean("Arenas.a.timers.lobbyTimerEnable"));
		// Ending the game puts the timers back to lobby 2, start 10 and game 600.
		assertEquals("2 10 600", arena.getInt("Arenas.a.timers.lobbyTimer") + " " + arena.getInt("Arenas.a.timers.startTimer") + " " + arena.getInt("Arenas.a.timers.gameTimer"));
		// Ending the game also removes both players' sidebars.
		assertFalse(run("alice look", "bob look").contains("sidebar"));
	}

	@Test
	void gameTimerRunningOutLetsEveryoneWin() {
		// In a 2-second game that nobody dies in, time runs out, and every player still in wins.
		arena(2, 1, 2);
		run("join alice", "join bob", "alice /ef join a", "bob /ef join a");
		tickUntil("seconds to start!");
		run("alice at world 9 65 9", "bob at world 8 65 8");
		String end = tickUntil("You win!");
		assertTrue(end.contains("bob: §6Electric§bFloor §7» §aYou win!") && end.contains("alice: §6Electric§bFloor §7» §aYou win!"));
		// The two wins add up to 2.
		assertEquals(2, file("players.yml").getInt("Players.alice.wins") + file("players.yml").getInt("Players.bob.wins"));
		// The arena's player list is empty once the game is over.
		assertTrue(file("arena.yml").getStringList("Arenas.a.players").isEmpty());
	}
}
