/*
 * Subcommand "chestplate" shares the sender's chestplate. The base class handles the optional
 * target, and "chestplate" also names the slot in the empty-slot error.
 */
package com.zalnovia.wyg.commands.subcommands.equipment;

import com.zalnovia.wyg.commands.subcommands.BaseEquipmentCommand;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ChestplateCommand extends BaseEquipmentCommand
{
	public ChestplateCommand()
	{
		super("chestplate", "chestplate");
	}
	
	@Override
	protected ItemStack getItemFromPlayer(Player player)
	{
		return player.getInventory().getChestplate();
	}
}
