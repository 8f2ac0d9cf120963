// Stand-in for the Bukkit API: a configuration kept as text.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public abstract class FileConfiguration {
	String text = "";

	public void save(File file) throws IOException {
		Files.writeString(file.toPath(), text);
	}
}
