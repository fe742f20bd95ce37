package com.zalnovia.wyg.services;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Utility class for parsing equipment slot names and getting items.
 */
public class EquipmentSlotParser
{
	
	/**
	 * Several aliases map to one slot, e.g. head and helmet. Keys must be lowercase, because
	 * lookups lowercase the input.
	 */
	private static final Map<String, Function<Player, ItemStack>> SLOT_GETTERS = new HashMap<>();
	
	static
	{
		// These are the only names chat tags accept; the /wyg subcommands are defined separately.
		SLOT_GETTERS.put("hand", player -> player.getInventory().getItemInMainHand());
		SLOT_GETTERS.put("mainhand", player -> player.getInventory().getItemInMainHand());
		SLOT_GETTERS.put("offhand", player -> player.getInventory().getItemInOffHand());
		SLOT_GETTERS.put("helmet", player -> player.getInventory().getHelmet());
		SLOT_GETTERS.put("head", player -> player.getInventory().getHelmet());
		SLOT_GETTERS.put("chestplate", player -> player.getInventory().getChestplate());
		SLOT_GETTERS.put("chest", player -> player.getInventory().getChestplate());
		SLOT_GETTERS.put("leggings", player -> player.getInventory().getLeggings());
		SLOT_GETTERS.put("legs", player -> player.getInventory().getLeggings());
		SLOT_GETTERS.put("boots", player -> player.getInventory().getBoots());
		SLOT_GETTERS.put("feet", player -> player.getInventory().getBoots());
	}
	
	/**
	 * Gets the item from a player's equipment slot.
	 *
	 * @param player   The player
	 * @param slotName The slot name (case-insensitive)
	 * @return The item in the slot, or null if invalid slot
	 */
	public static ItemStack getItemFromSlot(Player player, String slotName)
	{
		// An unknown name gives null, and a known but empty slot may also give null or AIR, which
		// callers check.
		Function<Player, ItemStack> getter = SLOT_GETTERS.get(slotName.toLowerCase());
		return getter != null ? getter.apply(player) : null;
	}
	
	/**
	 * Checks if a slot name is valid.
	 *
	 * @param slotName The slot name (case-insensitive)
	 * @return true if the slot name is valid, false otherwise
	 */
	public static boolean isValidSlot(String slotName)
	{
		// Uses the same lowercase lookup as getItemFromSlot, so both agree on which names exist.
		return SLOT_GETTERS.containsKey(slotName.toLowerCase());
	}
}
