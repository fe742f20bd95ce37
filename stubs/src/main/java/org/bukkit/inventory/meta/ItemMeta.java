// Stand-in for Bukkit's ItemMeta: custom name, lore, enchantments and attribute modifiers.
package org.bukkit.inventory.meta;

import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.enchantments.Enchantment;

public interface ItemMeta
{
	Component displayName();
	
	void displayName(Component displayName);
	
	boolean hasLore();
	
	/**
	 * Paper's lore() gives a copy, or null when unset, and there is no lore setter here.
	 */
	List<Component> lore();
	
	boolean hasEnchants();
	
	Map<Enchantment, Integer> getEnchants();
	
	boolean hasAttributeModifiers();
	
	Multimap<Attribute, AttributeModifier> getAttributeModifiers();
}
