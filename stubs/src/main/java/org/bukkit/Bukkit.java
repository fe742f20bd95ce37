// Stand-in for Bukkit's static entry point, over the stand-in server.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit
{
	private static Server server;
	
	public static void setServer(Server server)
	{
		Bukkit.server = server;
	}
	
	public static Server getServer()
	{
		return server;
	}
	
	public static Collection<? extends Player> getOnlinePlayers()
	{
		return server.getOnlinePlayers();
	}
	
	public static Player getPlayer(UUID id)
	{
		return server.getPlayer(id);
	}
	
	public static BukkitScheduler getScheduler()
	{
		return server;
	}
	
	public static String getName()
	{
		return "Paper stand-in";
	}
	
	public static String getVersion()
	{
		return "stand-in";
	}
	
	/**
	 * Fixed at false, where Bukkit reports the server's online-mode setting.
	 */
	public static boolean getOnlineMode()
	{
		return false;
	}
}
