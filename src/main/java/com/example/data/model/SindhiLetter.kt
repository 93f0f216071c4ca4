/*
 * Immutable record of one alphabet letter's text, example word, emoji, phonics and two display
 * colors.
 */
package com.example.data.model

import androidx.compose.ui.graphics.Color

/**
 * The last four properties have defaults, so callers may omit them; equality and copy cover every
 * property.
 */
data class SindhiLetter(
    val letter: String,
    val nameSindhi: String,
    val transliteration: String,
    val exampleWordSindhi: String,
    val exampleWordEnglish: String,
    val emoji: String,
    val phonics: String,
    val uniqueFeature: String = "",
    val isImplosiveOrNasal: Boolean = false,
    val primaryColor: Color = Color(0xFFD81B60), // Default deep pink
    val secondaryColor: Color = Color(0xFFF06292) // Default light pink
)
