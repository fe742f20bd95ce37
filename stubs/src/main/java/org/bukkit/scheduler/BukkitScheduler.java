// Stand-in for Bukkit's BukkitScheduler.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler
{
	/**
	 * Runs the task on the server's main thread, after the console line being handled.
	 */
	BukkitTask runTask(Plugin plugin, Runnable task);
}
