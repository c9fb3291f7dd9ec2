/*
 * Builds and handles an admin setup menu for one arena: openInv draws the shared template
 * main.setupInv and copies it into the player's own inventory, and ClickEvent turns clicks on that
 * inventory into edits of the Arena config. The arena being edited comes from the player's
 * "setupArena" entry in the Players config, and onClose clears that entry when the player's own
 * menu closes. After each numeric or enable change, the config is saved and openInv is called
 * again in mode 2, so the menu shows the stored value. Spawn buttons save the player's current
 * location under lobbyLoc, arenaLoc or exitLoc.
 */
package Events;

import ConfigFiles.Arena;
import ConfigFiles.Players;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jalnotor.electricfloor.Messages;
import me.jalnotor.electricfloor.main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Listener for the setup inventories. Each player sees their own copy of main.setupInv; the arena
 * being edited is looked up per player from the "setupArena" entry in the Players config.
 */
public class SetupInventory implements Listener {

	//each player's own setup inventory, so two admins each see their own arena
	public static Map<String, Inventory> setupInvs = new HashMap<>();

	public static void openInv(Player p, int mode) {
		// Every value drawn below is read from this arena name, so the menu always shows what the
		// Arena config currently holds.
		String arena = Players.getConfig().getString("Players." + p.getName() + ".setupArena");
		String active = "";

		// A missing "enable" key reads as false, so a new arena shows as Disabled.
		if (!Arena.getConfig().getBoolean("Arenas." + arena + ".enable")) {
			active = "§4§lDisabled";
		} else {
			active = "§a§lEnabled";
		}
		// The template is emptied first, so no item from an earlier draw stays in a slot this draw
		// does not fill.
		main.setupInv.clear();

		// minPlayers
		main.setupInv.setItem(3, addItem(Material.SIGN, "§4§l-", 1));
		// The stack size equals the stored value, so the count on the skull shows the number as
		// well as its name, e.g. minPlayer 4 gives a stack of 4 skulls.
		main.setupInv.setItem(4, addItem(Material.SKULL_ITEM, "§bMinPlayers: §6" + Arena.getConfig().getInt("Arenas." + arena + ".minPlayer"), Arena.getConfig().getInt("Arenas." + arena + ".minPlayer")));
		main.setupInv.setItem(5, addItem(Material.SIGN, "§a§l+", 1));

		// maxPlayers
		main.setupInv.setItem(12, addItem(Material.SIGN, "§4§l-", 1));
		main.setupInv.setItem(13, addItem(Material.SKULL_ITEM, "§bMaxPlayers: §6" + Arena.getConfig().getInt("Arenas." + arena + ".maxPlayer"), Arena.getConfig().getInt("Arenas." + arena + ".maxPlayer")));
		main.setupInv.setItem(14, addItem(Material.SIGN, "§a§l+", 1));

		// lobbyTime
		main.setupInv.setItem(21, addItem(Material.SIGN, "§4§l-", 1));
		main.setupInv.setItem(22, addItem(Material.SKULL_ITEM, "§bLobbyTime: §6" + Arena.getConfig().getInt("Arenas." + arena + ".lobbyTime"), Arena.getConfig().getInt("Arenas." + arena + ".lobbyTime")));
		main.setupInv.setItem(23, addItem(Material.SIGN, "§a§l+", 1));

		// gameTime
		main.setupInv.setItem(30, addItem(Material.SIGN, "§4§l-", 1));
		main.setupInv.setItem(31, addItem(Material.SKULL_ITEM, "§bGameTime: §6" + Arena.getConfig().getInt("Arenas." + arena + ".gameTime"), Arena.getConfig().getInt("Arenas." + arena + ".gameTime")));
		main.setupInv.setItem(32, addItem(Material.SIGN, "§a§l+", 1));

		// Slot 19 is the wand button handled in ClickEvent, which gives the player a separate
		// "Arena Wand" stick.
		main.setupInv.setItem(19, addItem(Material.STICK, "§6Arena Position Wand ", 1));

		// Enable / Disable
		main.setupInv.setItem(25, addItem(Material.LAVA_BUCKET, "§6Mode: " + active, 1));

		// Positions
		// Lobby
		main.setupInv.setItem(48, addItem(Material.BED, "§bLobby Spawn", 1));
		// Arena
		main.setupInv.setItem(49, addItem(Material.DIAMOND_SWORD, "§bArena Spawn", 1));
		// Exit
		main.setupInv.setItem(50, addItem(Material.BEDROCK, "§bExit Spawn", 1));

		// main.setupInv holds the layout just built; the player's own inventory gets a copy of it.
		Inventory inv = setupInvs.computeIfAbsent(p.getName(), name -> Bukkit.createInventory(null, main.setupInv.getSize(), main.setupInv.getTitle()));
		inv.setContents(main.setupInv.getContents());

		// Mode 1 opens the menu and mode 2 refreshes a menu that is already open; any other mode
		// rebuilds the contents without showing them.
		if (mode == 1) {
			p.openInventory(inv);
		} else if (mode == 2) {
			// No reopen is needed here, because the player is already viewing their inventory when a
			// click triggers the redraw.
			p.updateInventory();
		}

	}

	@EventHandler
	public void onClose(InventoryCloseEvent e) {
		Player p = (Player) e.getPlayer();

		// Only the inventory stored for this player matches, so closing any other inventory leaves
		// setupArena in place.
		if (e.getInventory().equals(setupInvs.get(p.getName()))) {
			Players.getConfig().set("Players." + p.getName() + ".setupArena", null);
			Players.saveConfig();
		}

	}

	@EventHandler
	public void ClickEvent(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		int slot = e.getSlot();

		// Negative slots are ignored before the clicked inventory is compared.
		if (slot < 0)
			return;
		// Clicks count only when they are in this player's own copy of the menu; other inventories
		// pass through untouched.
		if (e.getClickedInventory().equals(setupInvs.get(p.getName()))) {
			// The arena is read again on every click, because onClose may have cleared the entry
			// since the menu was drawn.
			String arena = Players.getConfig().getString("Players." + p.getName() + ".setupArena");

			// minPlayer
			if (e.getSlot() == 3) {
				// Each sign click changes the value by exactly 1, e.g. minPlayer 2 becomes 1, and a
				// minus stops at 1. The file is saved before openInv reads the value back for the redraw.
				Arena.getConfig().set("Arenas." + arena + ".minPlayer", Math.max(1, Arena.getConfig().getInt("Arenas." + arena + ".minPlayer") - 1));
				Arena.saveConfig();
				openInv(p, 2);
			}
			if (e.getSlot() == 5) {
				// Plus buttons have no upper bound, e.g. minPlayer 2 becomes 3 and may exceed
				// maxPlayer.
				Arena.getConfig().set("Arenas." + arena + ".minPlayer", Arena.getConfig().getInt("Arenas." + arena + ".minPlayer") + 1);
				Arena.saveConfig();
				openInv(p, 2);
			}

			// maxPlayer
			if (e.getSlot() == 12) {
				Arena.getConfig().set("Arenas." + arena + ".maxPlayer", Math.max(1, Arena.getConfig().getInt("Arenas." + arena + ".maxPlayer") - 1));
				Arena.saveConfig();
				openInv(p, 2);
			}
			if (e.getSlot() == 14) {
				Arena.getConfig().set("Arenas." + arena + ".maxPlayer", Arena.getConfig().getInt("Arenas." + arena + ".maxPlayer") + 1);
				Arena.saveConfig();
				openInv(p, 2);
			}

			// lobbyTime
			if (e.getSlot() == 21) {
				Arena.getConfig().set("Arenas." + arena + ".lobbyTime", Math.max(1, Arena.getConfig().getInt("Arenas." + arena + ".lobbyTime") - 1));
				Arena.saveConfig();
				openInv(p, 2);
			}
			if (e.getSlot() == 23) {
				Arena.getConfig().set("Arenas." + arena + ".lobbyTime", Arena.getConfig().getInt("Arenas." + arena + ".lobbyTime") + 1);
				Arena.saveConfig();
				openInv(p, 2);
			}

			// gameTime
			if (e.getSlot() == 30) {
				Arena.getConfig().set("Arenas." + arena + ".gameTime", Math.max(1, Arena.getConfig().getInt("Arenas." + arena + ".gameTime") - 1));
				Arena.saveConfig();
				openInv(p, 2);
			}
			if (e.getSlot() == 32) {
				Arena.getConfig().set("Arenas." + arena + ".gameTime", Arena.getConfig().getInt("Arenas." + arena + ".gameTime") + 1);
				Arena.saveConfig();
				openInv(p, 2);
			}

			// The wand's lore holds the arena name, because closing the menu below fires the close
			// event and onClose removes setupArena.
			if (e.getSlot() == 19) {
				ItemStack stick = new ItemStack(Material.STICK);
				ItemMeta stickMeta = stick.getItemMeta();
				stickMeta.setDisplayName("§6Arena Wand");

				List<String> lore = new ArrayList<>();
				lore.add("Right click on the arena's corner!");
				lore.add("Left click on the other corner of the arena!");
				lore.add("Arena: " + arena);

				stickMeta.setLore(lore);
				stick.setItemMeta(stickMeta);

				p.getInventory().addItem(stick);

				p.closeInventory();

			}

			if (e.getSlot() == 25) {

				// Toggles the flag. A missing key reads as false, so the first click on a new
				// arena enables it.
				if (Arena.getConfig().getBoolean("Arenas." + arena + ".enable") == false) {
					Arena.getConfig().set("Arenas." + arena + ".enable", true);
				} else {
					Arena.getConfig().set("Arenas." + arena + ".enable", false);

				}
				Arena.saveConfig();
				openInv(p, 2);
				// The message is sent after the redraw, so the Mode item already shows the new
				// state.
				p.sendMessage(Messages.prefix + "§aArena successfully updated!");
			}

			// Each spawn is stored as a world name plus x, y, z, yaw and pitch. SignManager reads
			// lobbyLoc when a player joins and exitLoc when one leaves.
			if (e.getSlot() == 48) {
				Arena.getConfig().set("Arenas." + arena + ".lobbyLoc.world", p.getLocation().getWorld().getName());
				Arena.getConfig().set("Arenas." + arena + ".lobbyLoc.x", p.getLocation().getX());
				Arena.getConfig().set("Arenas." + arena + ".lobbyLoc.y", p.getLocation().getY());
				Arena.getConfig().set("Arenas." + arena + ".lobbyLoc.z", p.getLocation().getZ());
				Arena.getConfig().set("Arenas." + arena + ".lobbyLoc.yaw", p.getLocation().getYaw());
				Arena.getConfig().set("Arenas." + arena + ".lobbyLoc.pitch", p.getLocation().getPitch());
				Arena.saveConfig();

				p.sendMessage(Messages.prefix + "§6Lobby §aposition successfully set!");
				// Closing ends the setup session, because onClose clears setupArena, so editing
				// again requires a fresh open.
				p.closeInventory();
			}
			if (e.getSlot() == 49) {
				Arena.getConfig().set("Arenas." + arena + ".arenaLoc.world", p.getLocation().getWorld().getName());
				Arena.getConfig().set("Arenas." + arena + ".arenaLoc.x", p.getLocation().getX());
				Arena.getConfig().set("Arenas." + arena + ".arenaLoc.y", p.getLocation().getY());
				Arena.getConfig().set("Arenas." + arena + ".arenaLoc.z", p.getLocation().getZ());
				Arena.getConfig().set("Arenas." + arena + ".arenaLoc.yaw", p.getLocation().getYaw());
				Arena.getConfig().set("Arenas." + arena + ".arenaLoc.pitch", p.getLocation().getPitch());
				Arena.saveConfig();

				p.sendMessage(Messages.prefix + "§6Arena §aposition successfully set!");
				p.closeInventory();
			}
			if (e.getSlot() == 50) {
				Arena.getConfig().set("Arenas." + arena + ".exitLoc.world", p.getLocation().getWorld().getName());
				Arena.getConfig().set("Arenas." + arena + ".exitLoc.x", p.getLocation().getX());
				Arena.getConfig().set("Arenas." + arena + ".exitLoc.y", p.getLocation().getY());
				Arena.getConfig().set("Arenas." + arena + ".exitLoc.z", p.getLocation().getZ());
				Arena.getConfig().set("Arenas." + arena + ".exitLoc.yaw", p.getLocation().getYaw());
				Arena.getConfig().set("Arenas." + arena + ".exitLoc.pitch", p.getLocation().getPitch());
				Arena.saveConfig();

				p.sendMessage(Messages.prefix + "§6Exit §aposition successfully set!");
				p.closeInventory();
			}

			// Every click inside the menu is cancelled, including clicks on empty slots, so no
			// button item can be taken out.
			e.setCancelled(true);
		}
	}

	/**
	 * Creates a stack of the given size with a display name. Every menu slot is built with it.
	 */
	public static ItemStack addItem(Material mat, String name, int amount) {
		ItemStack item = new ItemStack(mat, amount);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}
}
