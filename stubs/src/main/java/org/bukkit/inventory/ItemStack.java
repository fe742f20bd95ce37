// Stand-in for Bukkit's ItemStack: a material, an amount and the item's meta.
package org.bukkit.inventory;

import net.kyori.adventure.text.Component;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.StandInItemMeta;

public class ItemStack
{
	private final Material type;
	private final int amount;
	/**
	 * Even air gets a meta here, where Bukkit's getItemMeta gives null for air.
	 */
	private final ItemMeta meta = new StandInItemMeta();
	
	public ItemStack(Material type, int amount)
	{
		this.type = type;
		this.amount = amount;
	}
	
	public Material getType()
	{
		return type;
	}
	
	public int getAmount()
	{
		return amount;
	}
	
	/**
	 * Unlike Bukkit, this hands out the stack's own meta, so the console edits it in place.
	 */
	public ItemMeta getItemMeta()
	{
		return meta;
	}
	
	/**
	 * The custom name when there is one, else the material's translated name.
	 */
	public Component effectiveName()
	{
		return meta.displayName() != null ? meta.displayName() : Component.translatable(type.translationKey());
	}
}
