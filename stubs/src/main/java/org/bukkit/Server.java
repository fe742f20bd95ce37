// Stand-in for the Paper server: its players, console, commands, listeners and main-thread tasks.
// As an audience it reaches every player and the console.
package org.bukkit;

import io.papermc.paper.event.player.AsyncChatEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.logging.Logger;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.audience.ForwardingAudience;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class Server implements ForwardingAudience, BukkitScheduler
{
	private final Logger logger = Logger.getLogger("Server");
	/** Keyed by lowercase name, as player names are matched without case. */
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final CommandSender console = () -> "CONSOLE";
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Command> commands = new HashMap<>();
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
	
	@Override
	public Iterable<? extends Audience> audiences()
	{
		List<Audience> audiences = new ArrayList<>(players.values());
		audiences.add(console);
		return audiences;
	}
	
	public Logger getLogger()
	{
		return logger;
	}
	
	public CommandSender getConsoleSender()
	{
		return console;
	}
	
	public PluginManager getPluginManager()
	{
		return pluginManager;
	}
	
	public Collection<? extends Player> getOnlinePlayers()
	{
		// A snapshot copy, where Bukkit returns a live unmodifiable view of the online players.
		return List.copyOf(players.values());
	}
	
	public Player getPlayerExact(String name)
	{
		return players.get(name.toLowerCase());
	}
	
	public Player getPlayer(UUID id)
	{
		return players.values().stream().filter(player -> player.getUniqueId().equals(id)).findFirst().orElse(null);
	}
	
	public void join(String name)
	{
		players.putIfAbsent(name.toLowerCase(), new Player(name));
		logger.info(name + " joined the game");
	}
	
	public void quit(String name)
	{
		if (players.remove(name.toLowerCase()) != null)
		{
			logger.info(name + " left the game");
		}
	}
	
	public void registerCommand(String label, Command command)
	{
		commands.put(label.toLowerCase(), command);
	}
	
	public void unregisterCommand(String label)
	{
		commands.remove(label.toLowerCase());
	}
	
	/**
	 * Runs a typed command line such as "/wyg hand Bob" (the slash may be left out).
	 */
	public void dispatchCommand(CommandSender sender, String line)
	{
		String[] words = line.trim().replaceFirst("^/", "").split(" +");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null)
		{
			sender.sendMessage(Component.text("Unknown command: " + words[0], NamedTextColor.RED));
			return;
		}
		command.execute(sender, Arrays.copyOfRange(words, 1, words.length));
	}
	
	/**
	 * The completions of the last word of a partly typed command line; a trailing space starts a
	 * new, empty word.
	 */
	public List<String> tabComplete(CommandSender sender, String line)
	{
		String[] words = line.replaceFirst("^/", "").split(" ", -1);
		Command command = commands.get(words[0].toLowerCase());
		if (command == null || words.length < 2)
		{
			return List.of();
		}
		return command.tabComplete(sender, Arrays.copyOfRange(words, 1, words.length));
	}
	
	/**
	 * Fires AsyncChatEvent through the listeners, then broadcasts "<name> message".
	 */
	public void chat(Player player, String text) throws ReflectiveOperationException
	{
		AsyncChatEvent event = new AsyncChatEvent(player, Component.text(text));
		// Listeners run on the calling thread, where Paper fires this event off the main thread.
		// Nothing can cancel it here, so the line is always broadcast.
		pluginManager.callEvent(event);
		sendMessage(Component.text("<" + player.getName() + "> ").append(event.message()));
	}
	
	/**
	 * Queues the task for the main thread; the stand-in hands back no task handle.
	 */
	@Override
	public BukkitTask runTask(Plugin plugin, Runnable task)
	{
		// Nothing runs until runTasks is called, where Bukkit runs the task on the next server
		// tick.
		tasks.add(task);
		return null;
	}
	
	public void runTasks()
	{
		for (Runnable task; (task = tasks.poll()) != null; )
		{
			task.run();
		}
	}
}
