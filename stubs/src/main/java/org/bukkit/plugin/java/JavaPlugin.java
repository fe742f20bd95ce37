// Stand-in for Bukkit's JavaPlugin: a plugin's description, data folder, logger and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin
{
	private PluginDescriptionFile description;
	private File dataFolder;
	private Logger logger;
	private boolean enabled;
	private FileConfiguration config;
	
	/**
	 * Called by the stand-in server's loader before onLoad.
	 */
	public final void init(PluginDescriptionFile description, File dataFolder)
	{
		this.description = description;
		this.dataFolder = dataFolder;
		this.logger = Logger.getLogger(description.getName());
	}
	
	public void onLoad()
	{
	}
	
	public void onEnable()
	{
	}
	
	public void onDisable()
	{
	}
	
	public final void setEnabled(boolean enabled)
	{
		if (this.enabled != enabled)
		{
			this.enabled = enabled;
			if (enabled)
			{
				onEnable();
			}
			else
			{
				onDisable();
			}
		}
	}
	
	@Override
	public final boolean isEnabled()
	{
		return enabled;
	}
	
	@Override
	public final File getDataFolder()
	{
		return dataFolder;
	}
	
	@Override
	public final PluginDescriptionFile getDescription()
	{
		return description;
	}
	
	@Override
	public Logger getLogger()
	{
		return logger;
	}
	
	public final Server getServer()
	{
		return Bukkit.getServer();
	}
	
	/**
	 * Writes the config.yml bundled in the plugin's jar to the data folder, unless a file is there.
	 */
	public void saveDefaultConfig()
	{
		File file = new File(dataFolder, "config.yml");
		if (!file.exists())
		{
			// A jar without config.yml makes Files.copy fail on the null stream, where Bukkit's
			// saveResource throws IllegalArgumentException.
			try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml"))
			{
				dataFolder.mkdirs();
				Files.copy(in, file.toPath());
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
	}
	
	public void reloadConfig()
	{
		// Only the file is read, unlike Bukkit, which also sets the jar's config.yml as defaults.
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
	}
	
	public FileConfiguration getConfig()
	{
		if (config == null)
		{
			reloadConfig();
		}
		return config;
	}
}
