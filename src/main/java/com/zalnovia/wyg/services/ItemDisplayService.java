package com.zalnovia.wyg.services;

import com.zalnovia.wyg.utils.ItemDisplayBuilder;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ItemDisplayService
{
	
	/**
	 * Shows an item to the specified target or all players.
	 *
	 * @param sender   The player initiating the action
	 * @param target   The target player (null for all players)
	 * @param item     The item to display
	 * @param slotName The slot name for error messages
	 */
	public static void showItem(Player sender, Player target, ItemStack item, String slotName)
	{
		// On an empty slot only the sender gets an error, and nothing is shared.
		if (item == null || item.getType() == Material.AIR)
		{
			sender.sendMessage(Component.text("You're not wearing/holding anything in your " + slotName + "!", NamedTextColor.RED));
			return;
		}
		
		Component message = ItemDisplayBuilder.createItemShareMessage(sender, item);
		
		if (target == null)
		{
			// With no target, the message is broadcast to all online players and the console.
			Bukkit.getServer().sendMessage(message);
		}
		else
		{
			target.sendMessage(message);
			// The sender also receives the message, so they see what they sent privately.
			sender.sendMessage(message);
		}
	}
	
	/**
	 * Validates if a target is valid for the target argument.
	 *
	 * @param sender The player sending the command
	 * @param target The target player
	 * @return true if valid, false if the sender targeted themselves
	 */
	public static boolean validateTarget(Player sender, Player target)
	{
		// A null target means broadcast and is allowed; only targeting yourself is rejected.
		if (target != null && target.equals(sender))
		{
			sender.sendMessage(Component.text("Use the command without a target to share your item with everyone!", NamedTextColor.RED));
			return false;
		}
		return true;
	}
}
