// Stand-in for Bukkit's Material: the few materials the stand-in's items use, with their vanilla
// durability and default attribute modifiers.
package org.bukkit;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.inventory.EquipmentSlot;

import static org.bukkit.attribute.Attribute.*;
import static org.bukkit.inventory.EquipmentSlot.*;

/**
 * Only these materials exist here; Bukkit's Material lists every vanilla block and item.
 */
public enum Material
{
	AIR(true, 0),
	STONE(true, 0),
	APPLE(false, 0),
	ENCHANTED_BOOK(false, 0),
	SHIELD(false, 336),
	DIAMOND_SWORD(false, 1561, HAND, ATTACK_DAMAGE, 6, ATTACK_SPEED, -2.4),
	DIAMOND_HELMET(false, 363, HEAD, ARMOR, 3, ARMOR_TOUGHNESS, 2),
	DIAMOND_CHESTPLATE(false, 528, CHEST, ARMOR, 8, ARMOR_TOUGHNESS, 2),
	DIAMOND_LEGGINGS(false, 495, LEGS, ARMOR, 6, ARMOR_TOUGHNESS, 2),
	DIAMOND_BOOTS(false, 429, FEET, ARMOR, 3, ARMOR_TOUGHNESS, 2),
	NETHERITE_CHESTPLATE(false, 592, CHEST, ARMOR, 8, ARMOR_TOUGHNESS, 3, KNOCKBACK_RESISTANCE, 0.1);
	
	private final boolean block;
	private final short maxDurability;
	private final Multimap<Attribute, AttributeModifier> defaultModifiers = ArrayListMultimap.create();
	
	/**
	 * @param modifiers the slot the modifiers apply in, then pairs of attribute and the number it adds
	 */
	Material(boolean block, int maxDurability, Object... modifiers)
	{
		this.block = block;
		this.maxDurability = (short) maxDurability;
		for (int i = 1; i < modifiers.length; i += 2)
		{
			defaultModifiers.put((Attribute) modifiers[i], new AttributeModifier(
					((Number) modifiers[i + 1]).doubleValue(), AttributeModifier.Operation.ADD_NUMBER,
					(EquipmentSlot) modifiers[0]));
		}
	}
	
	public NamespacedKey getKey()
	{
		return NamespacedKey.minecraft(name().toLowerCase());
	}
	
	public boolean isBlock()
	{
		return block;
	}
	
	public String translationKey()
	{
		return (block ? "block" : "item") + ".minecraft." + getKey().getKey();
	}
	
	public short getMaxDurability()
	{
		return maxDurability;
	}
	
	public Multimap<Attribute, AttributeModifier> getDefaultAttributeModifiers()
	{
		return defaultModifiers;
	}
}
