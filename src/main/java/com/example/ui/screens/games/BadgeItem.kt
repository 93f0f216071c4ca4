package com.example.ui.screens.games

import androidx.compose.ui.graphics.Color

/**
 * Holds only display data and a star threshold; the comparison against earned stars happens
 * elsewhere.
 */
data class BadgeItem(
    val id: String,
    val title: String,
    val sindhiTitle: String,
    val description: String,
    val requiredStars: Int,
    val iconEmoji: String,
    val badgeColor: Color
)
