// Stand-in for the Bukkit API: the base of a plug-in's main class; the stand-in server loads it.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

import standin.StandInServer;

public abstract class JavaPlugin implements Plugin {

	public void onEnable() {
	}

	//plugins/<name>/ under the server's folder
	public File getDataFolder() {
		return StandInServer.get().getDataFolder();
	}

	public PluginCommand getCommand(String name) {
		return StandInServer.get().getCommand(name);
	}
}
