// Stand-in for Bukkit's PlayerInventory: the six equipment slots; an empty slot holds air.
package org.bukkit.inventory;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Material;

public class PlayerInventory
{
	private final Map<EquipmentSlot, ItemStack> items = new EnumMap<>(EquipmentSlot.class);
	
	public void setItem(EquipmentSlot slot, ItemStack item)
	{
		items.put(slot, item);
	}
	
	public ItemStack getItem(EquipmentSlot slot)
	{
		// An empty slot gives a fresh air stack on every call, while Bukkit's armour getters may
		// give null instead.
		return items.getOrDefault(slot, new ItemStack(Material.AIR, 1));
	}
	
	public ItemStack getItemInMainHand()
	{
		return getItem(EquipmentSlot.HAND);
	}
	
	public ItemStack getItemInOffHand()
	{
		return getItem(EquipmentSlot.OFF_HAND);
	}
	
	public ItemStack getHelmet()
	{
		return getItem(EquipmentSlot.HEAD);
	}
	
	public ItemStack getChestplate()
	{
		return getItem(EquipmentSlot.CHEST);
	}
	
	public ItemStack getLeggings()
	{
		return getItem(EquipmentSlot.LEGS);
	}
	
	public ItemStack getBoots()
	{
		return getItem(EquipmentSlot.FEET);
	}
}
