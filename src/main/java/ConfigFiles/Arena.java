/*
 * Keeps arena.yml as one static configuration that every caller shares. reloadConfig must run
 * before getConfig or saveConfig, since it is what sets both fields. A failed save is only
 * printed, so callers cannot tell that it failed.
 */
package ConfigFiles;

import java.io.File;
import java.io.IOException;

import me.jalnotor.electricfloor.main;

import org.bukkit.configuration.file.YamlConfiguration;

public class Arena {

	private static File file;
	private static YamlConfiguration config;

	public static YamlConfiguration getConfig(){
		return config;
	}

	public static void saveConfig(){
		try{
			config.save(file);
		}catch(IOException e){
			e.printStackTrace();
		}
	}

	//(re)reads arena.yml; the Arenas section is always there
	public static void reloadConfig(){
		file = new File(main.plugin.getDataFolder(), "arena.yml");
		config = YamlConfiguration.loadConfiguration(file);
		if(config.getConfigurationSection("Arenas") == null) config.createSection("Arenas");
	}
}
