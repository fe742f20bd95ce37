// Stand-in for CommandAPI's SuggestionInfo: who asks for suggestions.
package com.zalnovia.wyg.shaded.commandapi;

/**
 * Holds only the sender; CommandAPI's also carries the typed input and earlier arguments.
 */
public record SuggestionInfo<S>(S sender)
{
}
