// Stand-in for a Minecraft server: loads the plug-in from plugin.yml, fires its events, runs its
// tasks on ticks and takes one action a line from its console (see README.md).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

	private static StandInServer current;

	private final PrintStream out;
	//the server's console as a command sender, with every permission
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			out.println("console: " + message);
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> online = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final File dataFolder;

	//loads the plug-in whose plugin.yml is on the classpath, with its files under folder/plugins/<name>/
	public StandInServer(File folder, PrintStream out) throws Exception {
		current = this;
		this.out = out;
		world("world");
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Map<?, ?> desc;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			if (in == null) throw new IllegalStateException("No plugin.yml on the classpath");
			desc = new Yaml().load(in);
		}
		String name = (String) desc.get("name");
		dataFolder = new File(folder, "plugins" + File.separator + name);
		Map<?, ?> cmds = (Map<?, ?>) desc.get("commands");
		if (cmds != null) {
			for (Map.Entry<?, ?> c : cmds.entrySet()) {
				Map<?, ?> props = c.getValue() instanceof Map ? (Map<?, ?>) c.getValue() : new HashMap<>();
				commands.put((String) c.getKey(), new PluginCommand((String) c.getKey(), (String) props.get("usage")));
			}
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) desc.get("main"), true, loader).getDeclaredConstructor().newInstance();
		// Unlike Bukkit, only onEnable is called: onLoad never runs before it, and onDisable never
		// runs at all.
		plugin.onEnable();
		out.println("[" + name + "] " + name + " v" + desc.get("version") + " enabled");
	}

	public static StandInServer get() {
		return current;
	}

	public World getWorld(String name) {
		return name == null ? null : worlds.get(name);
	}

	//a world named on the console is made on first use
	private World world(String name) {
		World w = worlds.get(name);
		if (w == null) {
			w = new World(name);
			worlds.put(name, w);
		}
		return w;
	}

	public Player getPlayer(String name) {
		return online.get(name);
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public void print(String line) {
		out.println(line);
	}

	//one console line; a line it can't take throws
	public void run(String line) {
		String[] w = line.trim().split("\\s+");
		if (w[0].isEmpty() || w[0].startsWith("#")) return;
		if (w[0].startsWith("/")) {
			command(console, w, 0);
			return;
		}
		switch (w[0]) {
		case "join":
			if (online.containsKey(w[1])) throw new IllegalArgumentException(w[1] + " is online already");
			// Unlike a real server, a joining player always starts at 0, 64, 0 in world, not at
			// the world spawn or where they last logged out.
			Player joined = new Player(w[1], w.length > 2 && w[2].equals("op"), new Location(world("world"), 0, 64, 0));
			online.put(w[1], joined);
			pluginManager.callEvent(new PlayerJoinEvent(joined));
			return;
		case "quit":
			pluginManager.callEvent(new PlayerQuitEvent(player(w[1])));
			online.remove(w[1]);
			return;
		case "set":
			Block set = block(w, 1);
			set.setType(Material.valueOf(w[5]));
			if (w.length > 6) set.setData(Byte.parseByte(w[6]));
			return;
		case "block":
			Block shown = block(w, 1);
			out.println(shown.getType() + " " + shown.getData());
			return;
		case "tick":
			// Unlike a real server, ticks do not pass with time, so scheduled tasks run only when
			// the console asks for ticks.
			for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) scheduler.tick();
			return;
		default:
			playerLine(player(w[0]), w, line);
		}
	}

	private void playerLine(Player p, String[] w, String line) {
		if (w[1].startsWith("/")) {
			command(p, w, 1);
			return;
		}
		switch (w[1]) {
		case "at":
			float yaw = w.length > 7 ? Float.parseFloat(w[6]) : 0, pitch = w.length > 7 ? Float.parseFloat(w[7]) : 0;
			p.teleport(new Location(world(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5]), yaw, pitch));
			return;
		case "left":
		case "right":
			Action action = w[1].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK;
			pluginManager.callEvent(new PlayerInteractEvent(p, action, block(w, 2)));
			return;
		case "break":
			BlockBreakEvent breaking = new BlockBreakEvent(block(w, 2), p);
			pluginManager.callEvent(breaking);
			// Unlike a real server, no items drop; the block only becomes AIR.
			if (!breaking.isCancelled()) breaking.getBlock().setType(Material.AIR);
			return;
		case "sign":
			Block b = block(w, 2);
			b.setType(Material.SIGN);
			String[] lines = Arrays.copyOf((line.trim().split("\\s+", 7)[6] + "|||").split("\\|", -1), 4);
			SignChangeEvent change = new SignChangeEvent(p, lines);
			pluginManager.callEvent(change);
			Sign sign = (Sign) b.getState();
			for (int i = 0; i < 4; i++) sign.setLine(i, change.getLine(i));
			return;
		case "slot":
			Inventory open = p.getOpenInventory();
			if (open == null) throw new IllegalArgumentException(p.getName() + " has no inventory open");
			// A click only fires the event: unlike a real server, no item moves, whether or not a
			// handler cancels it.
			int slot = Integer.parseInt(w[2]);
			//past the open inventory lie the player's own slots
			if (slot >= open.getSize()) pluginManager.callEvent(new InventoryClickEvent(p, p.getInventory(), slot - open.getSize()));
			else pluginManager.callEvent(new InventoryClickEvent(p, slot < 0 ? null : open, slot));
			return;
		case "close":
			p.closeInventory();
			return;
		case "look":
			look(p);
			return;
		default:
			throw new IllegalArgumentException("Unknown line: " + line);
		}
	}

	//w[at] is the command with its slash, the words after it its arguments
	private void command(CommandSender sender, String[] w, int at) {
		String label = w[at].substring(1);
		PluginCommand command = commands.get(label);
		if (command == null) sender.sendMessage("Unknown command.");
		else command.execute(sender, label, Arrays.copyOfRange(w, at + 1, w.length));
	}

	private void look(Player p) {
		Location l = p.getLocation();
		out.println(p.getName() + " is at " + l.getWorld().getName() + " " + l.getX() + " " + l.getY() + " " + l.getZ() + " " + l.getYaw() + " " + l.getPitch()
				+ ", " + p.getGameMode() + ", level " + p.getLevel() + ", health " + p.getHealth() + ", food " + p.getFoodLevel());
		ItemStack hand = p.getItemInHand();
		out.println(p.getName() + " holds " + hand.getType() + " " + hand.getItemMeta().getDisplayName() + " " + hand.getItemMeta().getLore());
		Inventory open = p.getOpenInventory();
		if (open != null) {
			out.println(p.getName() + " sees " + open.getTitle());
			for (int i = 0; i < open.getSize(); i++) {
				ItemStack item = open.getItem(i);
				if (item != null) out.println(p.getName() + " sees slot " + i + ": " + item.getType() + " x" + item.getAmount() + " " + item.getItemMeta().getDisplayName());
			}
		}
		Objective sidebar = p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		if (sidebar != null) {
			out.println(p.getName() + " sidebar: " + sidebar.getDisplayName());
			for (Score s : sidebar.getScores()) out.println(p.getName() + " sidebar " + s.getScore() + ": " + s.getEntry());
		}
	}

	private Player player(String name) {
		Player p = online.get(name);
		if (p == null) throw new IllegalArgumentException("No player " + name + " online");
		return p;
	}

	private Block block(String[] w, int at) {
		return world(w[at]).getBlockAt(Integer.parseInt(w[at + 1]), Integer.parseInt(w[at + 2]), Integer.parseInt(w[at + 3]));
	}

	//reads the console from standard input
	public static void main(String[] args) throws Exception {
		PrintStream console = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		StandInServer server = new StandInServer(new File("."), console);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.run(line);
			} catch (RuntimeException e) {
				System.err.println("Error in line '" + line + "': " + e);
				e.printStackTrace();
			}
		}
	}
}
