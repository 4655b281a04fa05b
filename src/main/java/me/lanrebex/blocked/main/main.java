/*
 * Lets players without the ZP.Staff.Help permission send a help request with a reason to every
 * online player who holds that permission, then blocks them from sending another for a while.
 * Typing exactly "/help" is cancelled and re-run as the helpme command. All text comes from config
 * keys, with '&' colour codes translated. The cooldown list is shared between the command handler
 * and a delayed scheduler task that later removes the player.
 */
package me.lanrebex.blocked.main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener {
	/**
	 * Assigned in onEnable, so it is null before the plugin is enabled.
	 */
	public static main instance;

	public static main getInstance() {
		return instance;
	}

	/**
	 * Holds players who sent a request; each is removed again by the task scheduled when the
	 * request was sent.
	 */
	ArrayList<Player> cooldown = new ArrayList<Player>();

	@Override
	public void onEnable() {
		instance = this;
		getLogger().info("[ZP-PB] has been enabled.");

		saveDefaultConfig();

		Bukkit.getServer().getPluginManager().registerEvents(this, this);

	}

	@Override
	public void onDisable() {
		getLogger().info("[ZP-PB] has been disabled.");

	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (cmd.getName().equalsIgnoreCase("helpme") && sender instanceof Player) {

			final Player p = (Player) sender;
			if (cooldown.contains(p)) {
				String message = getConfig().getString("stopspamming");
				message = ChatColor.translateAlternateColorCodes('&', message);
				p.sendMessage(message);
			} else {

				// Permission holders cannot send requests and only get the staffneedhelp message.
				if (!p.hasPermission("ZP.Staff.Help")) {

					if (args.length < 1) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("reason")));

						// A missing reason does not start the cooldown.
						return false;

					}
					cooldown.add(p);
					final StringBuilder sb = new StringBuilder();
					for (int i = 0; i < args.length; i++) {

						sb.append(args[i]).append(" ");

					}
					// Joins the arguments with single spaces, e.g. ["lost", "item"] gives "lost
					// item".
					String reason = sb.toString().trim();

					// lift the cooldown after 6000 ticks
					Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
						@Override
						public void run() {
							// At 20 ticks per second, 6000 ticks is about five minutes.
							cooldown.remove(p);
						}
					}, 6000L);

					p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("playermsg")));

					for (Player pl : Bukkit.getOnlinePlayers()) {
						if (pl.hasPermission("ZP.Staff.Help")) {
							String staffmsg = getConfig().getString("staffmsg");
							// Placeholders are filled for each staff member, e.g. "%player% needs
							// help: %reason%".
							staffmsg = staffmsg.replaceAll("%player%", p.getName());
							staffmsg = staffmsg.replace("%reason%", reason);
							staffmsg = ChatColor.translateAlternateColorCodes('&', staffmsg);
							pl.sendMessage(staffmsg);
						}
					}

				} else {
					String staffNeedHelp = getConfig().getString("staffneedhelp");
					staffNeedHelp = ChatColor.translateAlternateColorCodes('&', staffNeedHelp);
					p.sendMessage(staffNeedHelp);
				}
			}

		}

		return true;

	}

	@EventHandler
	public void onPlayerCommand(PlayerCommandPreprocessEvent e) {

		// Only the exact text "/help" in any case matches, so "/help 2" runs normally.
		if (e.getMessage().equalsIgnoreCase("/help") && e.getPlayer() instanceof Player) {
			Player p = e.getPlayer();
			e.setCancelled(true);

			Bukkit.dispatchCommand(p, "helpme");
		}

	}
}
