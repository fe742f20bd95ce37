// Stand-in for Bukkit's Attribute: the attributes that item modifiers and the tooltip use.
package org.bukkit.attribute;

public enum Attribute
{
	ATTACK_DAMAGE,
	ATTACK_SPEED,
	ARMOR,
	ARMOR_TOUGHNESS,
	KNOCKBACK_RESISTANCE;
	
	public String translationKey()
	{
		return "attribute.name." + name().toLowerCase();
	}
}
