/*
 * On join, writes starting stats for a player with no stored entry: zero wins and losses and a
 * saved location of "world" at 0, 0, 0.
 */
package Events;

import ConfigFiles.Players;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Join implements Listener {



    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();

        // Defaults are written only when the lookup for the player's own key gives null, so
        // returning players keep their counts.
        if (Players.getConfig().getString("Players." + p.getName()) == null) {
            Players.getConfig().set("Players." + p.getName() + ".wins", 0);
            Players.getConfig().set("Players." + p.getName() + ".losses", 0);

            Players.getConfig().set("Players." + p.getName() + ".location.w", "world");
            Players.getConfig().set("Players." + p.getName() + ".location.x", 0);
            Players.getConfig().set("Players." + p.getName() + ".location.y", 0);
            Players.getConfig().set("Players." + p.getName() + ".location.z", 0);

            Players.saveConfig();
        }

    }
}
