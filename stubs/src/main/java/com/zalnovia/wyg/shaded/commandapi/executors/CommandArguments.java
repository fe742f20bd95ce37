// Stand-in for CommandAPI's CommandArguments: the parsed arguments by node name.
package com.zalnovia.wyg.shaded.commandapi.executors;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class CommandArguments
{
	private final Map<String, Object> arguments = new HashMap<>();
	
	public void put(String nodeName, Object value)
	{
		arguments.put(nodeName, value);
	}
	
	public Optional<Object> getOptional(String nodeName)
	{
		return Optional.ofNullable(arguments.get(nodeName));
	}
}
