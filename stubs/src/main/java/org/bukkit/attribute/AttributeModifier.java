// Stand-in for Bukkit's AttributeModifier: an amount applied by an operation in one slot.
package org.bukkit.attribute;

import org.bukkit.inventory.EquipmentSlot;

public class AttributeModifier
{
	public enum Operation
	{
		ADD_NUMBER,
		ADD_SCALAR,
		MULTIPLY_SCALAR_1
	}
	
	private final double amount;
	private final Operation operation;
	private final EquipmentSlot slot;
	
	/**
	 * Takes no key, name or UUID, which Bukkit's constructors require.
	 */
	public AttributeModifier(double amount, Operation operation, EquipmentSlot slot)
	{
		this.amount = amount;
		this.operation = operation;
		this.slot = slot;
	}
	
	public double getAmount()
	{
		return amount;
	}
	
	public Operation getOperation()
	{
		return operation;
	}
	
	public EquipmentSlot getSlot()
	{
		return slot;
	}
}
