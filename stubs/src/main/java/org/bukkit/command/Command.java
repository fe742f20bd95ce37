// Stand-in for a command registered with the stand-in server: it runs typed arguments and
// completes the last, partly typed one.
package org.bukkit.command;

import java.util.List;

/**
 * Bukkit's Command is an abstract class whose execute also takes the label.
 */
public interface Command
{
	void execute(CommandSender sender, String[] args);
	
	List<String> tabComplete(CommandSender sender, String[] args);
}
