/*
 * Subcommand "helmet" shares the sender's helmet. The base class handles the optional target, and
 * "helmet" also names the slot in the empty-slot error.
 */
package com.zalnovia.wyg.commands.subcommands.equipment;

import com.zalnovia.wyg.commands.subcommands.BaseEquipmentCommand;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class HelmetCommand extends BaseEquipmentCommand
{
	public HelmetCommand()
	{
		super("helmet", "helmet");
	}
	
	@Override
	protected ItemStack getItemFromPlayer(Player player)
	{
		return player.getInventory().getHelmet();
	}
}
