/*
 * Immutable value for one alphabet card; leaving out isVowel marks a consonant, and leaving out
 * the colours uses fixed defaults.
 */
package com.example.data.model

import androidx.compose.ui.graphics.Color

data class EnglishLetter(
    val char: Char,
    val word: String,
    val emoji: String,
    val phonics: String,
    val sindhiTranslation: String,
    val funSentence: String,
    val isVowel: Boolean = false,
    val primaryColor: Color = Color(0xFF0288D1),
    val secondaryColor: Color = Color(0xFF4FC3F7)
)
