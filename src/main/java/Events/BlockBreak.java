/*
 * Cancels any block break by a player whose joinedArena entry is set, so players in an arena can't
 * break blocks.
 */
package Events;

import ConfigFiles.Players;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreak implements Listener {
    @EventHandler
    public void blockBreak(BlockBreakEvent e) {
        Player p = e.getPlayer();
        if (Players.getConfig().getString("Players." + p.getName() + ".joinedArena") != null) {
            e.setCancelled(true);
        }
    }
}
