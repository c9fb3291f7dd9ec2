/*
 * Starts an arena's lobby countdown once enough players have joined, keeping its state in the
 * Arena config.
 */
package Events;

import ConfigFiles.Arena;

import me.jalnotor.electricfloor.Messages;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class LobbyManager implements Listener {

    /**
     * Runs only when the player count reaches minPlayer and the lobby timer isn't already on, e.g.
     * minPlayer 2 starts it on the second join. Setting and saving lobbyTimerEnable first keeps
     * later calls from repeating the announcement, counter reset and floor rebuild.
     */
    public static void checkPlayers(String arena) {
            if (Arena.getConfig().getStringList("Arenas." + arena + ".players").size() >= Arena.getConfig().getInt("Arenas." + arena + ".minPlayer")) {
                if (!Arena.getConfig().getBoolean("Arenas." + arena + ".timers.lobbyTimerEnable")) {
                    Arena.getConfig().set("Arenas." + arena + ".timers.lobbyTimerEnable", true);
                    Arena.saveConfig();

                    for (String pl : Arena.getConfig().getStringList("Arenas." + arena + ".players")) {
                        Player p = Bukkit.getPlayer(pl);
                        p.sendMessage(Messages.prefix + "§6" + Arena.getConfig().getInt("Arenas." + arena + ".lobbyTime") + " §aseconds to start!");
                    }

                    // The three counters start from the configured lobbyTime and gameTime and a 10
                    // second start countdown, the same values endGame restores.
                    Arena.getConfig().set("Arenas." + arena + ".timers.lobbyTimer", Arena.getConfig().getInt("Arenas." + arena + ".lobbyTime"));
                    Arena.getConfig().set("Arenas." + arena + ".timers.startTimer", 10);
                    Arena.getConfig().set("Arenas." + arena + ".timers.gameTimer", Arena.getConfig().getInt("Arenas." + arena + ".gameTime"));
                    Arena.saveConfig();


                    ArenaManager.setArenaFloor(arena);
                }
            }

    }

}
