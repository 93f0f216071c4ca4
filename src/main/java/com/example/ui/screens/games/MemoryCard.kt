/*
 * Holds one memory card; its flip and match flags are read-only, so changing them means making a
 * copy().
 */
package com.example.ui.screens.games

data class MemoryCard(
    val id: Int,
    val matchKey: String,
    val emoji: String,
    val englishName: String,
    val sindhiName: String,
    val isFlipped: Boolean = false,
    val isMatched: Boolean = false
)
