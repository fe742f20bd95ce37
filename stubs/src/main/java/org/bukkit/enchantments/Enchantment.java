// Stand-in for Bukkit's Enchantment: the enchantments the stand-in's items use, with their max levels.
package org.bukkit.enchantments;

import org.bukkit.NamespacedKey;

/**
 * Four enchantments only; Bukkit's Enchantment is not an enum.
 */
public enum Enchantment
{
	SHARPNESS(5),
	PROTECTION(4),
	UNBREAKING(3),
	MENDING(1);
	
	private final int maxLevel;
	
	Enchantment(int maxLevel)
	{
		this.maxLevel = maxLevel;
	}
	
	public NamespacedKey getKey()
	{
		return NamespacedKey.minecraft(name().toLowerCase());
	}
	
	public int getMaxLevel()
	{
		return maxLevel;
	}
}
