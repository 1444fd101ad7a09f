// Replacement for Brigadier's ArgumentType: reads one argument from a word of the input.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Parses one word here; Brigadier parses from a StringReader.
 */
public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;
}
