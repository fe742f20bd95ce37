// Stand-in for Bukkit's PluginManager: registers listeners' @EventHandler methods and calls them
// by priority.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager
{
	private record Handler(Listener listener, Method method, EventHandler annotation)
	{
	}
	
	private final List<Handler> handlers = new ArrayList<>();
	
	/**
	 * The plugin is ignored; Bukkit refuses listeners from a disabled plugin.
	 */
	public void registerEvents(Listener listener, Plugin plugin)
	{
		for (Method method : listener.getClass().getMethods())
		{
			EventHandler annotation = method.getAnnotation(EventHandler.class);
			if (annotation != null && method.getParameterCount() == 1)
			{
				handlers.add(new Handler(listener, method, annotation));
			}
		}
		handlers.sort(Comparator.comparing(handler -> handler.annotation().priority()));
	}
	
	/**
	 * Handler exceptions propagate here; Bukkit logs them and calls the remaining handlers.
	 */
	public void callEvent(Event event) throws ReflectiveOperationException
	{
		for (Handler handler : handlers)
		{
			if (handler.method().getParameterTypes()[0].isInstance(event))
			{
				handler.method().invoke(handler.listener(), event);
			}
		}
	}
}
