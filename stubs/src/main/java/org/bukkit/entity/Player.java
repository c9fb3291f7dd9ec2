// Stand-in for the Bukkit API: an online player; messages go to the stand-in server's console.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.Scoreboard;

import standin.StandInServer;

public class Player implements HumanEntity, CommandSender {

	private final String name;
	private final boolean op;
	private Location location;
	private GameMode gameMode;
	private int level;
	private float exp;
	private double health = 20;
	private int foodLevel = 20;
	private final Inventory inventory = new Inventory(36, "Inventory");
	private Inventory openInventory;
	private Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();

	public Player(String name, boolean op, Location location) {
		this.name = name;
		this.op = op;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		StandInServer.get().print(name + ": " + message);
	}

	//an op has every permission, others none
	public boolean hasPermission(String permission) {
		return op;
	}

	public void teleport(Location location) {
		this.location = copy(location);
	}

	//a copy, so the caller may change it
	public Location getLocation() {
		return copy(location);
	}

	private static Location copy(Location l) {
		return new Location(l.getWorld(), l.getX(), l.getY(), l.getZ(), l.getYaw(), l.getPitch());
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public Inventory getInventory() {
		return inventory;
	}

	//the held slot is 0; an empty hand holds AIR
	public ItemStack getItemInHand() {
		// This always reads slot 0, while Bukkit reads the hotbar slot the player has selected.
		ItemStack item = inventory.getItem(0);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
	}

	//the inventory open for this player, null when none
	public Inventory getOpenInventory() {
		// This returns an Inventory or null here, whereas in Bukkit it returns an InventoryView
		// and is never null.
		return openInventory;
	}

	/**
	 * This is empty here, while Bukkit resends the inventory to the client.
	 */
	public void updateInventory() {
	}

	//fires InventoryCloseEvent for the open inventory
	public void closeInventory() {
		if (openInventory == null) return;
		Inventory closed = openInventory;
		openInventory = null;
		Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
	}
}
