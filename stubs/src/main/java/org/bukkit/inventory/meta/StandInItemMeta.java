// The stand-in's one kind of item meta: custom name, lore, damage, enchantments (stored ones for
// enchanted books) and attribute modifiers. As on Paper, every meta is Damageable; every meta can
// also store enchantments, and the console gives stored ones to enchanted books only. Its lists and
// maps are the meta's own, which the console fills in place.
package org.bukkit.inventory.meta;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.enchantments.Enchantment;

public class StandInItemMeta implements Damageable, EnchantmentStorageMeta
{
	private Component displayName;
	private final List<Component> lore = new ArrayList<>();
	private int damage;
	private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
	private final Map<Enchantment, Integer> storedEnchants = new LinkedHashMap<>();
	private final Multimap<Attribute, AttributeModifier> modifiers = ArrayListMultimap.create();
	
	@Override
	public Component displayName()
	{
		return displayName;
	}
	
	@Override
	public void displayName(Component displayName)
	{
		this.displayName = displayName;
	}
	
	@Override
	public boolean hasLore()
	{
		return !lore.isEmpty();
	}
	
	@Override
	public List<Component> lore()
	{
		// Never null: the list is empty when there is no lore, where Paper gives null.
		return lore;
	}
	
	@Override
	public int getDamage()
	{
		return damage;
	}
	
	@Override
	public void setDamage(int damage)
	{
		this.damage = damage;
	}
	
	@Override
	public boolean hasEnchants()
	{
		return !enchants.isEmpty();
	}
	
	@Override
	public Map<Enchantment, Integer> getEnchants()
	{
		// The live map, where Bukkit returns an immutable copy.
		return enchants;
	}
	
	@Override
	public Map<Enchantment, Integer> getStoredEnchants()
	{
		return storedEnchants;
	}
	
	@Override
	public boolean hasAttributeModifiers()
	{
		return !modifiers.isEmpty();
	}
	
	@Override
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers()
	{
		// Empty rather than null when there are no modifiers; Bukkit gives null then, and an
		// immutable copy otherwise.
		return modifiers;
	}
}
