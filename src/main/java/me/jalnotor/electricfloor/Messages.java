/*
 * Sends fixed chat text to a single player. The shared prefix also heads messages sent from other
 * classes, such as the wand's confirmations.
 */
package me.jalnotor.electricfloor;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Messages implements Listener {

	/**
	 * Public and static, so any class can start a line with the plugin tag.
	 */
	public static String prefix = "§6Electric§bFloor §7» ";

	//help page
	public static void Help(Player p){
		p.sendMessage("§7-----===== §6ElectricFloor §7=====-----");
		p.sendMessage("§a/ef join <arena> §7- Join the arena!");
		p.sendMessage("§a/ef leave §7- Leave the arena!");
		p.sendMessage("§a/ef info §7- Arena info!");
		p.sendMessage("§a/ef stats §7- Your stats!");
		// Admin commands are listed only to holders of ef.admin; the blank line sets them apart.
		if(p.hasPermission("ef.admin")){
			// An empty line shows as a blank gap in chat.
			p.sendMessage("");
			p.sendMessage("§7« §cAdmin commands §7»");
			p.sendMessage("§a/ef create <arena> §7- Create the arena!");
			p.sendMessage("§a/ef delete <arena> §7- Delete the arena!");
			p.sendMessage("§a/ef setup <arena> §7- Setup the arena!");
			p.sendMessage("§a/ef reload §7- Reload config files!");
			p.sendMessage("§a/ef list §7- Arena list!");
		}
		// Closes with the same banner as the top line.
		p.sendMessage("§7-----===== §6ElectricFloor §7=====-----");
	}

	//No command msg
	public static void No_Command(Player p) {
		// Both short notices reuse the prefix so they read as plugin output.
		p.sendMessage(prefix+"§cNo command!");
	}

	//No permission msg
	public static void No_Permission(Player p) {
		p.sendMessage(prefix+"§cNo permission!");
	}

}
