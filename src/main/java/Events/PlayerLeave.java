/*
 * When a player quits while in an arena, removes them from its players list, refreshes the
 * remaining players' scoreboards, clears their joinedArena entry and sends them to the arena's
 * exitLoc. It then calls playerCountChecker, so a quit that leaves one player in a running arena
 * ends the game with that player credited the win. Unlike playerDeath, no loss is recorded.
 */
package Events;

import ConfigFiles.Arena;
import ConfigFiles.Players;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerLeave implements Listener {

    @EventHandler
    public void onLeave(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        if (Players.getConfig().getString("Players." + p.getName() + ".joinedArena") != null) {
            String arena = Players.getConfig().getString("Players." + p.getName() + ".joinedArena");

            // The list is saved before the scoreboard loop, so each remaining player's sidebar
            // shows the reduced count.
            List<String> list = Arena.getConfig().getStringList("Arenas." + arena + ".players");
            list.remove(p.getName());
            Arena.getConfig().set("Arenas." + arena + ".players", list);
            Arena.saveConfig();

            for (String s : list) {
                Player ps = Bukkit.getPlayer(s);
                ScoreboardManager.updateScoreboard(ps, arena);
            }

            Players.getConfig().set("Players." + p.getName() + ".joinedArena", null);
            Players.saveConfig();

            World w = Bukkit.getWorld(Arena.getConfig().getString("Arenas." + arena + ".exitLoc.world"));
            double x = Arena.getConfig().getDouble("Arenas." + arena + ".exitLoc.x");
            double y = Arena.getConfig().getDouble("Arenas." + arena + ".exitLoc.y");
            double z = Arena.getConfig().getDouble("Arenas." + arena + ".exitLoc.z");
            float yaw = (float)Arena.getConfig().getDouble("Arenas." + arena + ".exitLoc.yaw");
            float pitch = (float)Arena.getConfig().getDouble("Arenas." + arena + ".exitLoc.pitch");

            Location loc = new Location(w, x, y, z, yaw, pitch);
            p.teleport(loc);

            ArenaManager.playerCountChecker(arena);
        }
    }

}
