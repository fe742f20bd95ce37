// Stand-in for CommandAPI's Paper configuration: the owning plugin and whether to log quietly.
package com.zalnovia.wyg.shaded.commandapi;

import org.bukkit.plugin.Plugin;

/**
 * Keeps only the plugin and silentLogs; CommandAPI's config has many more options.
 */
public class CommandAPIPaperConfig
{
	final Plugin plugin;
	boolean silentLogs;
	
	public CommandAPIPaperConfig(Plugin plugin)
	{
		this.plugin = plugin;
	}
	
	public CommandAPIPaperConfig silentLogs(boolean silentLogs)
	{
		this.silentLogs = silentLogs;
		return this;
	}
}
