// Stand-in for Bukkit's Event: what the stand-in's PluginManager hands to listeners.
package org.bukkit.event;

/**
 * Has no handler list; Bukkit's Event requires getHandlers.
 */
public abstract class Event
{
}
