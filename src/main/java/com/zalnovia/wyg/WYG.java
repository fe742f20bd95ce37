package com.zalnovia.wyg;

import com.zalnovia.wyg.commands.WYGCommand;
import com.zalnovia.wyg.config.ConfigManager;
import com.zalnovia.wyg.listeners.ChatListener;
import com.zalnovia.wyg.shaded.bstats.bukkit.Metrics;
import com.zalnovia.wyg.shaded.commandapi.CommandAPI;
import com.zalnovia.wyg.shaded.commandapi.CommandAPIPaperConfig;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Let's yer players show off they're gear!
 */
public final class WYG extends JavaPlugin
{
	private static WYG instance;
	private ConfigManager configManager;
	private Metrics metrics;
	
	@Override
	public void onLoad()
	{
		// CommandAPI has to be loaded here, before onEnable, so that commands can be registered
		// during enable.
		CommandAPI.onLoad(new CommandAPIPaperConfig(this)
				.silentLogs(true));
	}
	
	@Override
	public void onEnable()
	{
		// Set first so that getInstance works for everything created below.
		instance = this;
		CommandAPI.onEnable();
		// Initialize config manager first
		configManager = new ConfigManager(this);
		
		// Register commands
		new WYGCommand().register();
		
		// Plugin startup logic
		int pluginId = 27519;
		// Kept in a field so that the metrics object stays referenced while the plugin runs.
		metrics = new Metrics(this, pluginId);
		getLogger().info("WYG Plugin has been enabled!");
		
		// Register chat listener
		getServer().getPluginManager().registerEvents(new ChatListener(), this);
	}
	
	@Override
	public void onDisable()
	{
		// Plugin shutdown logic
		CommandAPI.onDisable();
		getLogger().info("WYG Plugin has been disabled!");
	}
	
	/**
	 * Get the plugin instance
	 *
	 * @return The plugin instance
	 */
	public static WYG getInstance()
	{
		// Null until onEnable has run.
		return instance;
	}
	
	/**
	 * Get the configuration manager
	 *
	 * @return The configuration manager
	 */
	public ConfigManager getConfigManager()
	{
		return configManager;
	}
}
