/*
 * Subcommand "hand" shares the sender's main-hand item. Its slot label "main hand" differs from
 * the command name and appears in the empty-slot error.
 */
package com.zalnovia.wyg.commands.subcommands.equipment;

import com.zalnovia.wyg.commands.subcommands.BaseEquipmentCommand;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class HandCommand extends BaseEquipmentCommand
{
	public HandCommand()
	{
		super("hand", "main hand");
	}
	
	@Override
	protected ItemStack getItemFromPlayer(Player player)
	{
		return player.getInventory().getItemInMainHand();
	}
}
