// Stand-in for CommandAPI's executor for players only.
package com.zalnovia.wyg.shaded.commandapi.executors;

import org.bukkit.entity.Player;

@FunctionalInterface
public interface PlayerCommandExecutor
{
	/**
	 * Unlike CommandAPI's, run declares no WrapperCommandSyntaxException.
	 */
	void run(Player sender, CommandArguments args);
}
