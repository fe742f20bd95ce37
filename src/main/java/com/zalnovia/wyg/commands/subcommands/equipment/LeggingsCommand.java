/*
 * Subcommand "leggings" shares the sender's leggings. The base class handles the optional target,
 * and "leggings" also names the slot in the error.
 */
package com.zalnovia.wyg.commands.subcommands.equipment;

import com.zalnovia.wyg.commands.subcommands.BaseEquipmentCommand;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class LeggingsCommand extends BaseEquipmentCommand
{
	public LeggingsCommand()
	{
		super("leggings", "leggings");
	}
	
	@Override
	protected ItemStack getItemFromPlayer(Player player)
	{
		return player.getInventory().getLeggings();
	}
}
