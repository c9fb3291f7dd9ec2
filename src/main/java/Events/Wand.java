/*
 * Lets a player mark an arena's two corner blocks with a held item whose display name matches the
 * arena wand title. The arena key comes from that item's third lore line. A left-click on a block
 * stores its world and coordinates as pos1 and a right-click as pos2, and each click saves the
 * Arena config at once. Block breaking is cancelled while that item is held.
 */
package Events;

import ConfigFiles.Arena;

import me.jalnotor.electricfloor.Messages;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class Wand implements Listener {

	//set positions
	@EventHandler
	public void playerInteract(PlayerInteractEvent e){
		Player p = e.getPlayer();
		if(p.getItemInHand().hasItemMeta() && "§6Arena Wand".equals(p.getItemInHand().getItemMeta().getDisplayName())){
			// Index 2 is the third lore line, and stripping its label gives the key, e.g. "Arena:
			// Castle" becomes "Castle", so corners are written under "Arenas.Castle.arena.pos1".
			String arena = p.getItemInHand().getItemMeta().getLore().get(2).replace("Arena: ","");
			if(e.getAction() == Action.LEFT_CLICK_BLOCK){
				// A block location's coordinates are whole numbers stored as doubles, so the saved
				// corner is the clicked block itself.
				Arena.getConfig().set("Arenas."+arena+".arena.pos1.world", e.getClickedBlock().getLocation().getWorld().getName());
				Arena.getConfig().set("Arenas."+arena+".arena.pos1.x", e.getClickedBlock().getLocation().getX());
				Arena.getConfig().set("Arenas."+arena+".arena.pos1.y", e.getClickedBlock().getLocation().getY());
				Arena.getConfig().set("Arenas."+arena+".arena.pos1.z", e.getClickedBlock().getLocation().getZ());
				// Saved per corner, so setting only pos1 still persists it.
				Arena.saveConfig();
				p.sendMessage(Messages.prefix+"§a1st position successfully set!");
			}
			if(e.getAction() == Action.RIGHT_CLICK_BLOCK){
				Arena.getConfig().set("Arenas."+arena+".arena.pos2.world", e.getClickedBlock().getLocation().getWorld().getName());
				Arena.getConfig().set("Arenas."+arena+".arena.pos2.x", e.getClickedBlock().getLocation().getX());
				Arena.getConfig().set("Arenas."+arena+".arena.pos2.y", e.getClickedBlock().getLocation().getY());
				Arena.getConfig().set("Arenas."+arena+".arena.pos2.z", e.getClickedBlock().getLocation().getZ());
				Arena.saveConfig();
				p.sendMessage(Messages.prefix+"§a2st position successfully set!");
			}
		}
	}

	//cancel block breaking while holding the wand
	@EventHandler
	public void onBreak(BlockBreakEvent e){
		Player p = e.getPlayer();
		if(p.getItemInHand().hasItemMeta() && "§6Arena Wand".equals(p.getItemInHand().getItemMeta().getDisplayName())){
			// Cancelling keeps the left-click that marks pos1 from also destroying the marked
			// block.
			e.setCancelled(true);
		}
	}
}
