// Stand-in for CommandAPI's lifecycle: commands are put straight into the stand-in server, which
// dispatches typed commands and completions to them, and are taken out again on disable.
package com.zalnovia.wyg.shaded.commandapi;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;

public final class CommandAPI
{
	private static CommandAPIPaperConfig config;
	private static final List<String> registeredLabels = new ArrayList<>();
	
	/**
	 * Only stores the config, whereas CommandAPI's onLoad also initialises the library itself.
	 */
	public static void onLoad(CommandAPIPaperConfig config)
	{
		CommandAPI.config = config;
	}
	
	/**
	 * Nothing is left to set up here: the stand-in server has no command tree to build.
	 */
	public static void onEnable()
	{
	}
	
	public static void onDisable()
	{
		registeredLabels.forEach(Bukkit.getServer()::unregisterCommand);
		registeredLabels.clear();
	}
	
	static void register(CommandAPICommand command, List<String> labels)
	{
		for (String label : labels)
		{
			Bukkit.getServer().registerCommand(label, command);
			registeredLabels.add(label);
		}
		if (!config.silentLogs)
		{
			config.plugin.getLogger().info("Registered command /" + String.join(", /", labels));
		}
	}
}
