/*
 * Runs two repeating main-thread tasks that drive every arena from values kept in the Arena and
 * Players configs. TimeManager ticks once per second, counting down the lobby, start and game
 * counters of each arena, showing the count as each player's XP level. When a counter reaches zero
 * it is disabled, reset and handed to ArenaManager: lobby calls teleportGame, start calls
 * startGame, game calls endGame. FloorManager runs five times a second during a game, shifting the
 * stained glass beneath a player who moved to a new block. Its last step calls playerDeath.
 */
package me.jalnotor.electricfloor;

import ConfigFiles.Arena;
import ConfigFiles.Players;

import Events.ArenaManager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class Timer {

	//timer manager: lobby, start and game timers
	public static void TimeManager(){
		// Zero delay and a period of 20 ticks, i.e. one run per second at the normal tick rate.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(main.plugin, new Runnable(){
			public void run(){

				//all arenas handle
				for(String arena : Arena.getConfig().getConfigurationSection("Arenas").getKeys(false)){

					//lobby timer
					if(Arena.getConfig().getBoolean("Arenas."+arena+".timers.lobbyTimerEnable")){
						// One step per run, e.g. a lobbyTimer of 30 becomes 29. It is saved at
						// once, so the count lives only in the config.
						Arena.getConfig().set("Arenas."+arena+".timers.lobbyTimer", Arena.getConfig().getInt("Arenas."+arena+".timers.lobbyTimer")-1);
						Arena.saveConfig();

						for(String pl : Arena.getConfig().getStringList("Arenas."+arena+".players")){
							Player p = Bukkit.getPlayer(pl);
							p.setLevel(Arena.getConfig().getInt("Arenas."+arena+".timers.lobbyTimer"));
						}
						// Using <= rather than == also ends a countdown whose stored value is
						// already below zero.
						if(Arena.getConfig().getInt("Arenas."+arena+".timers.lobbyTimer") <= 0){
							Arena.getConfig().set("Arenas."+arena+".timers.lobbyTimerEnable", false);
							// Reset from the arena's lobbyTime so the next lobby starts with a
							// full count.
							Arena.getConfig().set("Arenas."+arena+".timers.lobbyTimer", Arena.getConfig().getInt("Arenas."+arena+".lobbyTime"));
							Arena.saveConfig();
							ArenaManager.teleportGame(arena);
						}
					}
					//start timer
					if(Arena.getConfig().getBoolean("Arenas."+arena+".timers.startTimerEnable")){
						Arena.getConfig().set("Arenas."+arena+".timers.startTimer", Arena.getConfig().getInt("Arenas."+arena+".timers.startTimer")-1);
						Arena.saveConfig();

						for(String pl : Arena.getConfig().getStringList("Arenas."+arena+".players")){
							Player p = Bukkit.getPlayer(pl);
							p.setLevel(Arena.getConfig().getInt("Arenas."+arena+".timers.startTimer"));
						}
						if(Arena.getConfig().getInt("Arenas."+arena+".timers.startTimer") <= 0){
							Arena.getConfig().set("Arenas."+arena+".timers.startTimerEnable", false);
							// Unlike the other two counters, the start countdown resets to a fixed
							// 10 instead of an arena setting.
							Arena.getConfig().set("Arenas."+arena+".timers.startTimer", 10);
							Arena.saveConfig();
							ArenaManager.startGame(arena);
						}
					}
					//game timer
					if(Arena.getConfig().getBoolean("Arenas."+arena+".timers.gameTimerEnable")){
						Arena.getConfig().set("Arenas."+arena+".timers.gameTimer", Arena.getConfig().getInt("Arenas."+arena+".timers.gameTimer")-1);
						Arena.saveConfig();

						for(String pl : Arena.getConfig().getStringList("Arenas."+arena+".players")){
							Player p = Bukkit.getPlayer(pl);
							p.setLevel(Arena.getConfig().getInt("Arenas."+arena+".timers.gameTimer"));
							// This runs once per listed player each second, not once per arena.
							ArenaManager.playerCountChecker(arena);
							// Refilling health and hunger every second keeps players at full
							// values for the whole game.
							p.setHealth(20);
							p.setFoodLevel(20);
						}
						if(Arena.getConfig().getInt("Arenas."+arena+".timers.gameTimer") <= 0){
							Arena.getConfig().set("Arenas."+arena+".timers.gameTimerEnable", false);
							// Reset from gameTime, as the lobby counter is from lobbyTime.
							Arena.getConfig().set("Arenas."+arena+".timers.gameTimer", Arena.getConfig().getInt("Arenas."+arena+".gameTime"));
							Arena.saveConfig();
							ArenaManager.endGame(arena);
						}
					}
				}
			}
		}, 0, 20);
	}
	//the floor is handled on a second, faster timer
	public static void FloorManager(){
		// A period of 4 ticks gives five runs per second, so quick steps across blocks are caught.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(main.plugin, new Runnable(){
			public void run(){

				//all arenas handle
				for(String arena : Arena.getConfig().getConfigurationSection("Arenas").getKeys(false)){

					//running game: update the floor under each player
					if(Arena.getConfig().getBoolean("Arenas."+arena+".timers.gameTimerEnable")){
						for(String pl : Arena.getConfig().getStringList("Arenas."+arena+".players")){
							Player p = Bukkit.getPlayer(pl);

							// These are the block coordinates saved on this player's previous run.
							int x = Players.getConfig().getInt("Players."+p.getName()+".location.x");
							int y = Players.getConfig().getInt("Players."+p.getName()+".location.y");
							int z = Players.getConfig().getInt("Players."+p.getName()+".location.z");

							// A step onto another block, on any axis, changes the glass under the
							// player; a player standing still leaves it as it is.
							if(x != (int)p.getLocation().getX() || y != (int)p.getLocation().getY() || z != (int)p.getLocation().getZ()){
								// One block below the feet is the block being stood on.
								Block b = p.getLocation().subtract(0, 1, 0).getBlock();
								if(b.getType() == Material.STAINED_GLASS){
									// Each entry advances data 0 to 3 to 1 to 10 to 14. Any other
									// value kills, so a fresh pane with data 0 survives four
									// entries and the fifth is fatal.
									if(b.getData() == 0){
										b.setData((byte)3);
									}else if(b.getData() == 3){
										b.setData((byte)1);
									}else if(b.getData() == 1){
										b.setData((byte)10);
									}else if(b.getData() == 10){
										b.setData((byte)14);
									}else{
										ArenaManager.playerDeath(p, arena);
									}
								}
							}
							// Saved on every run, moved or not, so a player standing still
							// compares equal next time and the glass is left alone.
							Players.getConfig().set("Players."+p.getName()+".location.x", (int)p.getLocation().getX());
							Players.getConfig().set("Players."+p.getName()+".location.y", (int)p.getLocation().getY());
							Players.getConfig().set("Players."+p.getName()+".location.z", (int)p.getLocation().getZ());
							Players.saveConfig();
						}
					}
				}
			}
		}, 0, 4);
	}
}
