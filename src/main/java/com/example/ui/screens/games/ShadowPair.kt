/*
 * Holds one emoji item with its English and Sindhi names, keyed by id.
 */
package com.example.ui.screens.games

data class ShadowPair(
    val id: Int,
    val emoji: String,
    val englishName: String,
    val sindhiName: String
)
