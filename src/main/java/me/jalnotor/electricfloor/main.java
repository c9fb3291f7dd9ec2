/*
 * Plugin entry point. onEnable publishes the instance and the setup inventory as statics, loads
 * both YAML files, registers the listeners and the ef command, and then starts the timers.
 */
package me.jalnotor.electricfloor;

import Commands.EF;

import ConfigFiles.Arena;
import ConfigFiles.Players;

import Events.BlockBreak;
import Events.Join;
import Events.PlayerLeave;
import Events.SetupInventory;
import Events.SignManager;
import Events.Wand;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {

	public static Plugin plugin;
	//the setup inventory's layout, copied for each player
	public static Inventory setupInv;

	@Override
	public void onEnable(){
		// This is set before the reloads below, because they read main.plugin to find the data
		// folder.
		plugin = this;
		// 54 slots make six rows of nine.
		setupInv = Bukkit.createInventory(null, 54, "§6ElectricFloor §7Setup");

		//config files
		Arena.reloadConfig();
		Players.reloadConfig();

		//listeners
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new Join(), this);
		pm.registerEvents(new BlockBreak(), this);
		pm.registerEvents(new PlayerLeave(), this);
		pm.registerEvents(new SignManager(), this);
		pm.registerEvents(new Wand(), this);
		pm.registerEvents(new SetupInventory(), this);

		getCommand("ef").setExecutor(new EF(this));

		//timers
		Timer.TimeManager();
		Timer.FloorManager();
	}
}
