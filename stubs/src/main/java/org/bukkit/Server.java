// Stand-in for a Bukkit server: runs the plugin on typed console lines.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private static final Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public static Map<String, Object> describe() {
		return description;
	}

	/**
	 * Bukkit's Server is an interface with no main. This main enables the plugin named in
	 * plugin.yml, turns each stdin line into an op, chat, sign or command action, then disables
	 * the plugin.
	 */
	public static void main(String[] args) throws Exception {
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		PluginManager events = (Bukkit.server = new Server()).pluginManager;
		plugin.onEnable();
		Map<String, Player> players = new HashMap<>();
		CommandSender console = new CommandSender("CONSOLE");
		console.setOp(true);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine();
			String[] w = line.split(" ", 3);
			CommandSender sender = console;
			if (w[0].matches("op|chat|sign")) {
				Player player = players.computeIfAbsent(w[1], Player::new);
				if (w[0].equals("op")) {
					player.setOp(true);
					continue;
				}
				if (w[0].equals("sign") || !w[2].startsWith("/")) {
					Event event = w[0].equals("chat") ? new AsyncPlayerChatEvent(player, w[2]) : new SignChangeEvent(player, w[2].split("\\|"));
					events.callEvent(event);
					if (!event.isCancelled())
						System.out.println("<" + w[1] + "> " + w[2]);
					continue;
				}
				sender = player;
				line = w[2].substring(1);
			}
			String[] words = line.split(" ");
			if (commands.containsKey(words[0]))
				plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
			else
				sender.sendMessage("Unknown command");
		}
		plugin.onDisable();
	}
}
