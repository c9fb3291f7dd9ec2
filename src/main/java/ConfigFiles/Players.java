/*
 * Keeps players.yml as one shared static configuration. reloadConfig sets the file and the
 * configuration that getConfig and saveConfig use, and unlike the arena file it adds no default
 * section.
 */
package ConfigFiles;

import java.io.File;
import java.io.IOException;

import me.jalnotor.electricfloor.main;

import org.bukkit.configuration.file.YamlConfiguration;

public class Players {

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

	//(re)reads players.yml
	public static void reloadConfig(){
		file = new File(main.plugin.getDataFolder(), "players.yml");
		config = YamlConfiguration.loadConfiguration(file);
	}
}
