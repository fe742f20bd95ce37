// Stand-in for Paper's PlayerProfile: a player's id and name.
package com.destroystokyo.paper.profile;

import java.util.UUID;

/**
 * This is a class with only an id and a name, while Paper's PlayerProfile is an interface.
 */
public class PlayerProfile
{
	private final UUID id;
	private final String name;
	
	public PlayerProfile(UUID id, String name)
	{
		this.id = id;
		this.name = name;
	}
	
	public UUID getId()
	{
		return id;
	}
	
	public String getName()
	{
		return name;
	}
}
