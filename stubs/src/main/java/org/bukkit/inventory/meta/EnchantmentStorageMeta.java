// Stand-in for Bukkit's EnchantmentStorageMeta: the enchantments an enchanted book stores.
package org.bukkit.inventory.meta;

import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public interface EnchantmentStorageMeta extends ItemMeta
{
	/**
	 * Bukkit's also offers addStoredEnchant and hasStoredEnchants.
	 */
	Map<Enchantment, Integer> getStoredEnchants();
}
