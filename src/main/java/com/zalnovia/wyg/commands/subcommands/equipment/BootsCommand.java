/*
 * Subcommand "boots" shares the sender's boots. The base class parses and validates the target,
 * and "boots" also names the slot in the empty-slot error.
 */
package com.zalnovia.wyg.commands.subcommands.equipment;

import com.zalnovia.wyg.commands.subcommands.BaseEquipmentCommand;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BootsCommand extends BaseEquipmentCommand
{
	public BootsCommand()
	{
		super("boots", "boots");
	}
	
	@Override
	protected ItemStack getItemFromPlayer(Player player)
	{
		return player.getInventory().getBoots();
	}
}
