// Replacement for Brigadier's Suggestions: the words offered for an argument.
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions {
    public final List<String> words;

    public Suggestions(List<String> words) { this.words = words; }
}
