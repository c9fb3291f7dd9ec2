/*
 * Makes and uses the "[EF]" signs that let players reach an arena. When an admin writes a sign,
 * its first two lines become a coloured header and action; clicking a block whose sign shows that
 * header runs the join, leave or stats action. A join succeeds only if the arena is enabled, the
 * player is in no arena, the arena is not running and is not full. Joining and leaving keep two
 * records in step: the player's "joinedArena" in Players and the arena's "players" list in Arena.
 * They use the lobbyLoc and exitLoc spawns saved by SetupInventory.
 */
package Events;

import ConfigFiles.Arena;
import ConfigFiles.Players;

import java.util.List;

import me.jalnotor.electricfloor.Messages;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignManager implements Listener {
	@EventHandler
	public void on(SignChangeEvent e) {
		Player p = e.getPlayer();

		if (e.getLine(0).equalsIgnoreCase("[EF]")) {
			// Without ef.admin, the sign keeps the text as typed and clicks on it do nothing.
			if (p.hasPermission("ef.admin") == true) {
				String arena = e.getLine(2);
				if (e.getLine(1).equals("join")) {
					// The arena counts as existing when getString on its path gives a non-null
					// value.
					if (Arena.getConfig().getString("Arenas." + arena) != null) {
						e.setLine(0, "§7§l[§6§lEF§7§l]");
						e.setLine(1, "§3§lJoin");
						e.setLine(2, "§6§lArena: §b§l" + arena);
						e.setLine(3, "§a§lClick to join!");
					} else {
						e.setLine(0, "§7§l[§6§lEF§7§l]");
						e.setLine(1, "§cArena not found!");
					}
				}
				// Leave and stats signs name no arena, because the click handler finds the arena
				// from the player's joinedArena entry or does not need one.
				if (e.getLine(1).equals("leave")) {
					e.setLine(0, "§7§l[§6§lEF§7§l]");
					e.setLine(1, "§4§lLeave");
				}
				if (e.getLine(1).equals("stats")) {
					e.setLine(0, "§7§l[§6§lEF§7§l]");
					e.setLine(1, "§a§lStats");
				}
			}
		}
	}

	@EventHandler
	public void on(PlayerInteractEvent e) {
		Player p = e.getPlayer();

		String arena;

		// Right and left clicks on a block both trigger the sign action.
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.LEFT_CLICK_BLOCK) {
			if (e.getClickedBlock().getState() instanceof Sign) {
				Sign s = (Sign) e.getClickedBlock().getState();
				if (s.getLine(0).equalsIgnoreCase("§7§l[§6§lEF§7§l]")) {
					if (s.getLine(1).equals("§3§lJoin")) {
						// The arena name is recovered by removing the line-2 prefix; a missing
						// "enable" key reads as false and gives the not-enabled message.
						if (Arena.getConfig().getBoolean("Arenas." + s.getLine(2).replace("§6§lArena: §b§l", "") + ".enable") == true) {
							if (Players.getConfig().getString("Players." + p.getName() + ".joinedArena") == null) {
								if (Arena.getConfig().getBoolean("Arenas." + s.getLine(2).replace("§6§lArena: §b§l", "") + ".isRun") == false) {
									// Entry is allowed while the list is shorter than maxPlayer.
									// For example, with maxPlayer 8 and 7 names the player becomes
									// the 8th, and the next player is told the arena is full.
									if (Arena.getConfig().getStringList("Arenas." + s.getLine(2).replace("§6§lArena: §b§l", "") + ".players").size() < Arena.getConfig().getInt("Arenas." + s.getLine(2).replace("§6§lArena: §b§l", "") + ".maxPlayer")) {
										Players.getConfig().set("Players." + p.getName() + ".joinedArena", s.getLine(2).replace("§6§lArena: §b§l", ""));
										Players.saveConfig();

										// The list is read, the player is added, and the list is
										// written back whole, because the config holds the list as
										// one value.
										List<String> list = Arena.getConfig().getStringList("Arenas." + s.getLine(2).replace("§6§lArena: §b§l", "") + ".players");
										list.add(p.getName());

										Arena.getConfig().set("Arenas." + s.getLine(2).replace("§6§lArena: §b§l", "") + ".players", list);
										Arena.saveConfig();

										// The lobby spawn is rebuilt from the six keys that
										// SetupInventory writes for slot 48.
										World w = Bukkit.getWorld(Arena.getConfig().getString("Arenas." + s.getLine(2).replace("§6§lArena: §b§l", "") + ".lobbyLoc.world"));
										double x = Arena.getConfig().getDouble("Arenas." + s.getLine(2).replace("§6§lArena: §b§l", "") + ".lobbyLoc.x");
										double y = Arena.getConfig().getDouble("Arenas." + s.getLine(2).replace("§6§lArena: §b§l", "") + ".lobbyLoc.y");
										double z = Arena.getConfig().getDouble("Arenas." + s.getLine(2).replace("§6§lArena: §b§l", "") + ".lobbyLoc.z");
										float yaw = (float) Arena.getConfig().getDouble("Arenas." + s.getLine(2).replace("§6§lArena: §b§l", "") + ".lobbyLoc.yaw");
										float pitch = (float) Arena.getConfig().getDouble("Arenas." + s.getLine(2).replace("§6§lArena: §b§l", "") + ".lobbyLoc.pitch");

										Location loc = new Location(w, x, y, z, yaw, pitch);
										p.teleport(loc);

										// The check runs after the player has been added to the
										// list and saved.
										LobbyManager.checkPlayers(s.getLine(2).replace("§6§lArena: §b§l", ""));

										p.sendMessage(Messages.prefix + "§aYou have successfully entered!");
										p.sendMessage(Messages.prefix + "§aFor Arena Info, enter the §6/ef info §acommand.");

										// The player enters with survival mode, zero level and
										// experience, and an empty inventory.
										p.setGameMode(GameMode.SURVIVAL);

										p.setLevel(0);
										p.setExp(0);

										p.getInventory().clear();

										ScoreboardManager.removeScoreboard(p);
									} else {
										p.sendMessage(Messages.prefix + "§cThe arena is full!");
									}
								} else {
									p.sendMessage(Messages.prefix + "§cThis arena is already running!");
								}

							} else {
								p.sendMessage(Messages.prefix + "§cYou are already entered an arena!");
							}
						} else {
							p.sendMessage(Messages.prefix + "§cThe arena is not enabled!");
						}

					}
					if (s.getLine(1).equals("§4§lLeave")) {
						// Leaving needs a joinedArena entry, which also names the arena the player
						// is leaving.
						if (Players.getConfig().getString("Players." + p.getName() + ".joinedArena") != null) {
							arena = Players.getConfig().getString("Players." + p.getName() + ".joinedArena");

							// Exit spawn is rebuilt from the keys that SetupInventory writes for
							// slot 50.
							World w = Bukkit.getWorld(Arena.getConfig().getString("Arenas." + arena + ".exitLoc.world"));
							double x = Arena.getConfig().getDouble("Arenas." + arena + ".exitLoc.x");
							double y = Arena.getConfig().getDouble("Arenas." + arena + ".exitLoc.y");
							double z = Arena.getConfig().getDouble("Arenas." + arena + ".exitLoc.z");
							float yaw = (float) Arena.getConfig().getDouble("Arenas." + arena + ".exitLoc.yaw");
							float pitch = (float) Arena.getConfig().getDouble("Arenas." + arena + ".exitLoc.pitch");

							Location loc = new Location(w, x, y, z, yaw, pitch);

							p.teleport(loc);

							List<String> list = Arena.getConfig().getStringList("Arenas." + arena + ".players");
							// The name is removed first, so the loop below updates only the
							// players who remain.
							list.remove(p.getName());
							Arena.getConfig().set("Arenas." + arena + ".players", list);
							Arena.saveConfig();

							for (String s2 : list) {
								Player ps = Bukkit.getPlayer(s2);
								ScoreboardManager.updateScoreboard(ps, arena);
							}

							// Clearing joinedArena lets the player join again through a join sign.
							Players.getConfig().set("Players." + p.getName() + ".joinedArena", null);
							Players.saveConfig();

							p.sendMessage(Messages.prefix + "§aYou've successfully left the arena!");

							ArenaManager.playerCountChecker(arena);

							ScoreboardManager.removeScoreboard(p);
							p.setLevel(0);

						} else {
							p.sendMessage(Messages.prefix + "§cYou are not entered the arena!");

						}
					}
					// Stats keys that are missing read as 0.
					if (s.getLine(1).equals("§a§lStats")) {
						p.sendMessage("§7---=== §6Stats §7===---");
						p.sendMessage("§aWins: §7" + Players.getConfig().getInt("Players." + p.getName() + ".wins"));
						p.sendMessage("§aLosses: §7" + Players.getConfig().getInt("Players." + p.getName() + ".losses"));
						p.sendMessage("§7---=== §6Stats §7===---");
					}
				}
			}
		}
	}
}
