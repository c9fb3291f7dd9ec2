// Stand-in for the Bukkit API: the static entry point, answered by the stand-in server.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

import standin.StandInServer;

public final class Bukkit {

	private Bukkit() {
	}

	public static World getWorld(String name) {
		return StandInServer.get().getWorld(name);
	}

	//the online player of that name, else null
	public static Player getPlayer(String name) {
		return StandInServer.get().getPlayer(name);
	}

	public static BukkitScheduler getScheduler() {
		return StandInServer.get().getScheduler();
	}

	public static ScoreboardManager getScoreboardManager() {
		return StandInServer.get().getScoreboardManager();
	}

	public static PluginManager getPluginManager() {
		return StandInServer.get().getPluginManager();
	}

	public static Inventory createInventory(InventoryHolder holder, int size, String title) {
		return new Inventory(size, title);
	}
}
