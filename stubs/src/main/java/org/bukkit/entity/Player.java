// Stand-in for Bukkit's Player: a name, an offline-mode id, an inventory and vanilla base attributes.
package org.bukkit.entity;

import com.destroystokyo.paper.profile.PlayerProfile;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/**
 * This is a class, while Bukkit's Player is an interface; it also has no permissions, location or
 * world.
 */
public class Player implements CommandSender
{
	private static final Map<Attribute, Double> BASE_VALUES = Map.of(
			Attribute.ATTACK_DAMAGE, 1.0,
			Attribute.ATTACK_SPEED, 4.0);
	
	private final String name;
	private final UUID uniqueId;
	private final PlayerInventory inventory = new PlayerInventory();
	
	public Player(String name)
	{
		this.name = name;
		this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}
	
	@Override
	public String getName()
	{
		return name;
	}
	
	public UUID getUniqueId()
	{
		return uniqueId;
	}
	
	public PlayerInventory getInventory()
	{
		return inventory;
	}
	
	public PlayerProfile getPlayerProfile()
	{
		return new PlayerProfile(uniqueId, name);
	}
	
	public AttributeInstance getAttribute(Attribute attribute)
	{
		return new AttributeInstance(BASE_VALUES.getOrDefault(attribute, 0.0));
	}
}
