/*
 * Handles the /ef command for players by dispatching on the argument count and the first word to
 * join, leave, stats, info, list, and the admin actions create, delete, setup and reload. Its
 * state lives in two config files, each read through getConfig and written back with saveConfig:
 * Players is keyed by player name and holds joinedArena, setupArena, wins and losses, while Arena
 * holds each arena's settings, stored locations and list of player names. Join and leave change
 * both files together, so a player's joinedArena and that arena's players list stay matched.
 * Create, delete, setup and reload need the ef.admin permission.
 */
package Commands;

import static me.jalnotor.electricfloor.Messages.prefix;

import ConfigFiles.Arena;
import ConfigFiles.Players;

import Events.ArenaManager;
import Events.LobbyManager;
import Events.ScoreboardManager;
import Events.SetupInventory;

import java.util.List;

import me.jalnotor.electricfloor.Messages;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class EF implements CommandExecutor{
	
	/**
	 * Kept from the constructor but not read by any command below.
	 */
	@SuppressWarnings("unused")
	private Plugin plugin;

	public EF(Plugin plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Branch order matters: the count of arguments is checked first, then the first word without
	 * regard to case, so "/ef JOIN x" and "/ef join x" take the same path; any other count or word
	 * ends in Messages.No_Command.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Only a player can use the commands; any other sender, such as the console, is told so.
		if(!(sender instanceof Player)) {
			sender.sendMessage(prefix + "§cOnly players can use this command!");
			return true;
		}
		Player p = (Player)sender;
		
		if(args.length == 0) Messages.Help(p);
		else {
			if(args.length == 1) {
				if(args[0].equalsIgnoreCase("join")) {
					p.sendMessage(prefix + "§cUsage: /ef join <arena>");
				} else if(args[0].equalsIgnoreCase("leave")) {
					// A player counts as in an arena only while joinedArena holds a name; the same
					// lookup is repeated below to get that name.
					if(Players.getConfig().getString("Players." + p.getName() + ".joinedArena") != null) {
						
						String arena = Players.getConfig().getString("Players." + p.getName() + ".joinedArena");
						
						// The exit location is rebuilt from the separate world, x, y, z, yaw and
						// pitch keys that the setup stores under exitLoc.
						World w = Bukkit.getWorld(Arena.getConfig().getString("Arenas." + arena + ".exitLoc.world"));
						// Coordinates are read as stored, so the player lands where the exit was set.
						double x = Arena.getConfig().getDouble("Arenas." + arena + ".exitLoc.x");
						double y = Arena.getConfig().getDouble("Arenas." + arena + ".exitLoc.y");
						double z = Arena.getConfig().getDouble("Arenas." + arena + ".exitLoc.z");
						float yaw = (float)Arena.getConfig().getDouble("Arenas." + arena + ".exitLoc.yaw");
						float pitch = (float)Arena.getConfig().getDouble("Arenas." + arena + ".exitLoc.pitch");
						Location loc = new Location(w, x, y, z, yaw, pitch);
						p.teleport(loc);
						
						// The player is removed and the list saved before the other scoreboards
						// are redrawn, so each remaining player's scoreboard shows the count
						// without the leaver.
						List<String> list = Arena.getConfig().getStringList("Arenas." + arena + ".players");
						list.remove(p.getName());
						Arena.getConfig().set("Arenas." + arena + ".players", list);
						Arena.saveConfig();
						
						for(String s : list) {
							Player ps = Bukkit.getPlayer(s);
							ScoreboardManager.updateScoreboard(ps, arena);
						}
						
						// Clearing joinedArena before playerCountChecker runs means the stored
						// state already treats the player as gone when the arena's count is
						// checked.
						Players.getConfig().set("Players." + p.getName() + ".joinedArena", null);
						Players.saveConfig();
						
						p.sendMessage(prefix + "§aYou've successfully left the arena!");
						ArenaManager.playerCountChecker(arena);
						
						// The leaver's own scoreboard and level are reset only after the arena
						// side is updated.
						ScoreboardManager.removeScoreboard(p);
						p.setLevel(0);
					} else {
						p.sendMessage(prefix + "§cYou are not entered the arena!");
					}
				} else if(args[0].equalsIgnoreCase("stats")) {
					
					p.sendMessage("§7---=== §6Stats §7===---");
					// Missing wins or losses read as 0, so a player with no record sees zeros
					// rather than an error.
					p.sendMessage("§aWins: §7" +Players.getConfig().getInt("Players." + p.getName() + ".wins"));
					p.sendMessage("§aLosses: §7" +Players.getConfig().getInt("Players." + p.getName() + ".losses"));
					p.sendMessage("§7---=== §6Stats §7===---");
					
				} else if(args[0].equalsIgnoreCase("info")) {
					if(Players.getConfig().getString("Players." + p.getName() + ".joinedArena") != null) {
						
						String arena = Players.getConfig().getString("Players." + p.getName() + ".joinedArena");
						
						p.sendMessage("§7---=== §6Arena Info §7===---");
						p.sendMessage("§aMin players: §7" + Arena.getConfig().getInt("Arenas." + arena + ".minPlayer"));
						p.sendMessage("§aMax players: §7"+ Arena.getConfig().getInt("Arenas." + arena + ".maxPlayer"));
						p.sendMessage("");
						p.sendMessage("§cPlayers:");
						
						List<String> list = Arena.getConfig().getStringList("Arenas." + arena + ".players");
						for(String s : list) p.sendMessage("§7- §3" + s);
						
						p.sendMessage("§7---=== §6Arena Info §7===---");
						
					} else p.sendMessage(prefix + "§cYou are not entered the arena!");
				} else if(args[0].equalsIgnoreCase("list")) {
					// Names are joined with a trailing ", " which is cut off afterwards: for
					// arenas a and b the string becomes "a, b, " of length 6, and substring(0, 4)
					// leaves "a, b"; with no arenas the string stays empty and "No arena!" is
					// sent.
					String arenas = "";
					for(String arena : Arena.getConfig().getConfigurationSection("Arenas").getKeys(false)) {
						arenas = arenas + arena + ", ";
					}
					if(!(arenas.length() == 0)) {
						arenas = arenas.substring(0, arenas.length() - 2);
						p.sendMessage(prefix + "§bArenas: §c" +arenas);
					} else p.sendMessage(prefix + "§cNo arena!");
				} else if(args[0].equalsIgnoreCase("create")) {
					
					// With one argument, create, delete and setup only show their usage, and only
					// to admins.
					if(p.hasPermission("ef.admin")) p.sendMessage(prefix + "§cUsage: /ef create <arena>");
					else Messages.No_Permission(p);
					
				} else if(args[0].equalsIgnoreCase("delete")) {
					
					if(p.hasPermission("ef.admin")) p.sendMessage(prefix + "§cUsage: /ef delete <arena>");
					else Messages.No_Permission(p);
					
				} else if(args[0].equalsIgnoreCase("setup")) {
					
					if(p.hasPermission("ef.admin")) p.sendMessage(prefix + "§cUsage /ef setup <arena>");
					else Messages.No_Permission(p);
					
				} else if(args[0].equalsIgnoreCase("reload")) {
					
					if(p.hasPermission("ef.admin")) {
						// Both files are reread from disk, so any edits made there by hand replace
						// the values held in memory.
						Arena.reloadConfig();
						Players.reloadConfig();
						p.sendMessage(prefix + "§aSuccessfully reloaded!");
					} else Messages.No_Permission(p);
					
				} else Messages.No_Command(p);
			} else if(args.length == 2) {
				if(args[0].equalsIgnoreCase("join")) {
					// Checks run in a fixed order and the first failure sends its message: the
					// arena must exist, be enabled, the player must not already be in an arena,
					// the arena must not be running, and it must have room.
					if(!(Arena.getConfig().getString("Arenas." + args[1]) == null)) {
						if(Arena.getConfig().getBoolean("Arenas." + args[1] + ".enable")) {
							if(Players.getConfig().getString("Players." + p.getName() + ".joinedArena") == null) {
								if(!Arena.getConfig().getBoolean("Arenas." + args[1] + ".isRun")) {
									// Room means the stored list is shorter than maxPlayer: with
									// maxPlayer 12, a list of 11 lets the player in and a list of
									// 12 turns them away as full.
									if(Arena.getConfig().getStringList("Arenas." + args[1] + ".players").size() < Arena.getConfig().getInt("Arenas." + args[1] + ".maxPlayer")) {
										
										// The player is recorded on both sides and saved before
										// the teleport, so the new name is already in the arena's
										// list when LobbyManager.checkPlayers runs.
										Players.getConfig().set("Players." + p.getName() + ".joinedArena", args[1]);
										Players.saveConfig();
										
										List<String> list = Arena.getConfig().getStringList("Arenas." + args[1] + ".players");
										list.add(p.getName());
										Arena.getConfig().set("Arenas." + args[1] + ".players", list);
										Arena.saveConfig();
										
										World w = Bukkit.getWorld(Arena.getConfig().getString("Arenas." + args[1] + ".lobbyLoc.world"));
										double x = Arena.getConfig().getDouble("Arenas." + args[1] + ".lobbyLoc.x");
										double y = Arena.getConfig().getDouble("Arenas." + args[1] + ".lobbyLoc.y");
										double z = Arena.getConfig().getDouble("Arenas." + args[1] + ".lobbyLoc.z");
										float yaw = (float)Arena.getConfig().getDouble("Arenas." + args[1] + ".lobbyLoc.yaw");
										float pitch = (float)Arena.getConfig().getDouble("Arenas." + args[1] + ".lobbyLoc.pitch");
										Location loc = new Location(w, x, y, z, yaw, pitch);
										
										p.teleport(loc);
										
										LobbyManager.checkPlayers(args[1]);
										
										p.sendMessage(prefix + "§aYou have successfully entered!");
										p.sendMessage(prefix + "§aFor Arena Info, enter the §6/ef info §acommand.");
										
										// The joining player is put in survival mode with level,
										// experience and inventory cleared, so nothing carried in
										// affects the game.
										p.setGameMode(GameMode.SURVIVAL);
										p.setLevel(0);
										p.setExp(0);
										p.getInventory().clear();
										
										ScoreboardManager.removeScoreboard(p);
									} else p.sendMessage(prefix + "§cThe arena is full!");
								} else p.sendMessage(prefix + "§cThis arena is already running!");
							} else p.sendMessage(prefix + "§cYou are already entered an arena!");
						} else p.sendMessage(prefix + "§cThe arena is not enabled!");
					} else p.sendMessage(prefix + "§cNo arena with this name! Name: §6" + args[1]);
				} else if(args[0].equalsIgnoreCase("create")) {
					
					if(p.hasPermission("ef.admin")) {
						// A name is free only when nothing is stored under its path; an existing
						// arena keeps its settings and the sender is told the name is used.
						if(Arena.getConfig().getString("Arenas." + args[1]) == null) {
							// New arenas start with defaults of 6 to 12 players, a 30 second lobby
							// and a 600 second game, and are disabled and not running; the
							// locations are empty strings until the setup fills them in.
							Arena.getConfig().set("Arenas." + args[1] + ".minPlayer", 6);
							Arena.getConfig().set("Arenas." + args[1] + ".maxPlayer", 12);
							Arena.getConfig().set("Arenas." + args[1] + ".lobbyTime", 30);
							Arena.getConfig().set("Arenas." + args[1] + ".gameTime", 600);
							Arena.getConfig().set("Arenas." + args[1] + ".isRun", false);
							Arena.getConfig().set("Arenas." + args[1] + ".arena.pos1", "");
							Arena.getConfig().set("Arenas." + args[1] + ".arena.pos2", "");
							Arena.getConfig().set("Arenas." + args[1] + ".lobbyLoc", "");
							Arena.getConfig().set("Arenas." + args[1] + ".arenaLoc", "");
							Arena.getConfig().set("Arenas." + args[1] + ".exitLoc", "");
							Arena.getConfig().set("Arenas." + args[1] + ".players", "");
							// Starting disabled means join refuses the arena until enable is set
							// to true elsewhere.
							Arena.getConfig().set("Arenas." + args[1] + ".enable", false);
							Arena.getConfig().set("Arenas." + args[1] + ".timers.lobbyTimerEnable", false);
							Arena.getConfig().set("Arenas." + args[1] + ".timers.lobbyTimer", 30);
							Arena.getConfig().set("Arenas." + args[1] + ".timers.startTimerEnable", false);
							Arena.getConfig().set("Arenas." + args[1] + ".timers.startTimer", 10);
							Arena.getConfig().set("Arenas." + args[1] + ".timers.gameTimerEnable", false);
							Arena.getConfig().set("Arenas." + args[1] + ".timers.gameTimer", 600);
							Arena.saveConfig();
							p.sendMessage(prefix + "§aSuccessful creation! Name: §6" + args[1] );
							
						} else p.sendMessage(prefix + "§cThis name has been used!");
					} else Messages.No_Permission(p);
					
				} else if(args[0].equalsIgnoreCase("delete")) {
					
					if(p.hasPermission("ef.admin")) {
						if(Arena.getConfig().getString("Arenas." + args[1]) != null) {
							
							// Its players are no longer in an arena; setting the arena path to null
							// then removes the whole arena section at once.
							for(String s : Arena.getConfig().getStringList("Arenas." + args[1] + ".players")) Players.getConfig().set("Players." + s + ".joinedArena", null);
							Players.saveConfig();
							Arena.getConfig().set("Arenas." + args[1], null);
							Arena.saveConfig();
							
							p.sendMessage(prefix + "§aYou've successfully deleted the arena! Name: §6" + args[1]);
							
						} else p.sendMessage(prefix + "§cNo arena with this name!");
					} else Messages.No_Permission(p);
					
				} else if(args[0].equalsIgnoreCase("setup")) {
					
					if(p.hasPermission("ef.admin")) {
						if(Arena.getConfig().getString("Arenas." + args[1]) != null) {
							
							// The arena being set up is recorded under the admin's own name before
							// the setup inventory opens at 1, so the chosen arena is stored in the
							// Players file by the time the inventory is shown.
							Players.getConfig().set("Players." + p.getName() + ".setupArena", args[1]);
							Players.saveConfig();
							SetupInventory.openInv(p, 1);
							
						} else p.sendMessage(prefix + "§cNo arena with this name!");
					} else Messages.No_Permission(p);
					
				} else Messages.No_Command(p);
			} else Messages.No_Command(p);
		}
		// Every path answers the sender itself, so the registered usage text is not sent.
		return true;
	}
}
