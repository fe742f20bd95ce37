// Stand-in for Bukkit's AttributeInstance: an entity's base value of one attribute.
package org.bukkit.attribute;

/**
 * Holds the base value only; Bukkit's also holds modifiers and the final value.
 */
public class AttributeInstance
{
	private final double baseValue;
	
	public AttributeInstance(double baseValue)
	{
		this.baseValue = baseValue;
	}
	
	public double getBaseValue()
	{
		return baseValue;
	}
}
