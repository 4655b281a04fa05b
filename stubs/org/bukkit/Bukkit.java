// Stand-in for Bukkit's server, plugin manager and scheduler; main is its console.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Console lines drive one plugin: "wait N" advances ticks and runs due tasks, "op NAME" makes an
 * operator, and any other line is that player's command.
 */
public class Bukkit {
	static Bukkit server = new Bukkit();
	static Map<String, Player> players = new LinkedHashMap<>();
	static JavaPlugin plugin;
	static Listener listener;
	static TreeMap<Long, List<Runnable>> tasks = new TreeMap<>();
	static long tick;

	public static Bukkit getServer() {
		return server;
	}

	public Bukkit getPluginManager() {
		return this;
	}

	public Bukkit getScheduler() {
		return this;
	}

	/**
	 * Unlike Bukkit, which keeps every registered listener, this stub keeps only the last one.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		Bukkit.listener = listener;
	}

	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.computeIfAbsent(tick + delay, due -> new ArrayList<>()).add(task);
	}

	public static Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public static void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		plugin.onCommand(sender, () -> words[0], words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public static void main(String[] args) throws Exception {
		Map<?, ?> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] line = in.nextLine().split(" ", 2);
			if (line[0].equals("wait")) {
				tick += Long.parseLong(line[1]);
				while (!tasks.isEmpty() && tasks.firstKey() <= tick) {
					tasks.pollFirstEntry().getValue().forEach(Runnable::run);
				}
			} else if (line[0].equals("op")) {
				players.computeIfAbsent(line[1], Player::new).op = true;
			} else {
				PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent();
				event.player = players.computeIfAbsent(line[0], Player::new);
				event.message = line[1];
				for (Method method : listener.getClass().getMethods()) {
					if (method.isAnnotationPresent(EventHandler.class)) {
						method.invoke(listener, event);
					}
				}
				if (!event.cancelled) {
					dispatchCommand(event.player, line[1].substring(1));
				}
			}
		}
		plugin.onDisable();
	}
}
