// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			// This stub keeps the raw text, while Bukkit parses the YAML.
			config.text = Files.readString(file.toPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return config;
	}
}
