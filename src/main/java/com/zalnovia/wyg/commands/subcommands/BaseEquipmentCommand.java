package com.zalnovia.wyg.commands.subcommands;

import com.destroystokyo.paper.profile.PlayerProfile;
import com.zalnovia.wyg.services.ItemDisplayService;
import com.zalnovia.wyg.shaded.commandapi.CommandAPICommand;
import com.zalnovia.wyg.shaded.commandapi.arguments.PlayerProfileArgument;
import com.zalnovia.wyg.shaded.commandapi.arguments.SafeSuggestions;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Base class for equipment-related commands.
 */
public abstract class BaseEquipmentCommand
{
	private final String commandName;
	private final String slotDisplayName;
	
	protected BaseEquipmentCommand(String commandName, String slotDisplayName)
	{
		this.commandName = commandName;
		this.slotDisplayName = slotDisplayName;
	}
	
	/**
	 * Get the command for this subcommand.
	 *
	 * @return The command
	 */
	public CommandAPICommand getCommand()
	{
		// The target is optional; leaving it out shares the item with every online player.
		return new CommandAPICommand(commandName)
				.withOptionalArguments(new PlayerProfileArgument("target")
						.replaceSafeSuggestions(SafeSuggestions.suggest(info ->
						{
							CommandSender sender = info.sender();
							// Suggests every online player except the sender, since targeting
							// yourself is rejected below.
							return Bukkit.getOnlinePlayers().stream()
									.filter(player -> !player.equals(sender))
									.map(Player::getPlayerProfile)
									.toArray(PlayerProfile[]::new);
						})))
				.executesPlayer((sender, args) ->
				{
					// The argument yields a list of profiles; the target is the online player
					// with that profile's id.
					Player target = args.getOptional("target")
							.map(profiles -> Bukkit.getPlayer(((List<PlayerProfile>) profiles).get(0).getId()))
							.orElse(null);
					
					// Stops when the sender named themselves; the validator has already sent the
					// error.
					if (!ItemDisplayService.validateTarget(sender, target))
					{
						return;
					}
					
					// Read when the command runs, so it reflects whatever is equipped right now.
					ItemStack item = getItemFromPlayer(sender);
					ItemDisplayService.showItem(sender, target, item, slotDisplayName);
				});
	}
	
	/**
	 * Get the item from the player's equipment.
	 *
	 * @param player The player
	 * @return The item
	 */
	protected abstract ItemStack getItemFromPlayer(Player player);
}
