/*
 * Subcommand "offhand" shares the sender's off-hand item. The base class handles the optional
 * target, and "offhand" also names the slot in the error.
 */
package com.zalnovia.wyg.commands.subcommands.equipment;

import com.zalnovia.wyg.commands.subcommands.BaseEquipmentCommand;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class OffhandCommand extends BaseEquipmentCommand
{
	public OffhandCommand()
	{
		super("offhand", "offhand");
	}
	
	@Override
	protected ItemStack getItemFromPlayer(Player player)
	{
		return player.getInventory().getItemInOffHand();
	}
}
