// Stand-in for CommandAPI's executor for any sender.
package com.zalnovia.wyg.shaded.commandapi.executors;

import org.bukkit.command.CommandSender;

@FunctionalInterface
public interface CommandExecutor
{
	/**
	 * Unlike CommandAPI's, run declares no WrapperCommandSyntaxException.
	 */
	void run(CommandSender sender, CommandArguments args);
}
