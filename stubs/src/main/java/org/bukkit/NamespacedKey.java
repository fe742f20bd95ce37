// Stand-in for Bukkit's NamespacedKey.
package org.bukkit;

/**
 * Has no equals, hashCode or character checks, unlike Bukkit's.
 */
public final class NamespacedKey
{
	private final String namespace;
	private final String key;
	
	public NamespacedKey(String namespace, String key)
	{
		this.namespace = namespace;
		this.key = key;
	}
	
	public static NamespacedKey minecraft(String key)
	{
		return new NamespacedKey("minecraft", key);
	}
	
	public String getKey()
	{
		return key;
	}
}
