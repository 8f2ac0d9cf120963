// Stand-in for the Bukkit API: a plugin named by its plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {
	private final String name = (String) Server.describe().get("name");

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}

	public File getDataFolder() {
		return new File("plugins", name);
	}

	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	public void saveResource(String path, boolean replace) {
		File out = new File(getDataFolder(), path);
		getDataFolder().mkdirs();
		// Where the file exists and replace is false, Bukkit logs a warning, but this stub stays
		// silent.
		if (replace || !out.exists())
			try (InputStream in = getClass().getResourceAsStream("/" + path)) {
				Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				e.printStackTrace();
			}
	}
}
