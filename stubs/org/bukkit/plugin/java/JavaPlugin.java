// Stand-in for Bukkit's JavaPlugin; it is its own config.
package org.bukkit.plugin.java;

import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.yaml.snakeyaml.Yaml;

/**
 * The config is the plugin itself, and saveDefaultConfig only loads config.yml without writing a
 * file, unlike Bukkit.
 */
public abstract class JavaPlugin {
	Map<?, ?> config;

	public Logger getLogger() {
		return Logger.getLogger(getClass().getName());
	}

	public void saveDefaultConfig() {
		config = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
	}

	public JavaPlugin getConfig() {
		return this;
	}

	public String getString(String path) {
		return (String) config.get(path);
	}

	public abstract void onEnable();
	public abstract void onDisable();
	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
