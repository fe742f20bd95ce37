/*
 * Builds the reload subcommand. Its executor accepts any sender, has the plugin's config manager
 * reload, and then tells the sender in green.
 */
package com.zalnovia.wyg.commands.subcommands;

import com.zalnovia.wyg.WYG;
import com.zalnovia.wyg.shaded.commandapi.CommandAPICommand;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

/**
 * /wyg reload: rereads config.yml from disk, for players and the console alike.
 */
public class ReloadCommand
{
	/**
	 * Get the command for this subcommand.
	 *
	 * @return The command
	 */
	public CommandAPICommand getCommand()
	{
		return new CommandAPICommand("reload")
				.executes((sender, args) ->
				{
					WYG.getInstance().getConfigManager().reloadConfig();
					// Sent only after reloadConfig returns; if it throws, the sender gets no
					// confirmation.
					sender.sendMessage(Component.text("WYG config reloaded!", NamedTextColor.GREEN));
				});
	}
}
