/*
 * Immutable value that pairs an Int with word, digit and emoji strings; both colours take defaults
 * when not passed.
 */
package com.example.data.model

import androidx.compose.ui.graphics.Color

data class MathNumber(
    val number: Int,
    val englishWord: String,
    val sindhiWord: String,
    val sindhiDigit: String,
    val emoji: String,
    val emojiLabel: String,
    val primaryColor: Color = Color(0xFFFF9800),
    val secondaryColor: Color = Color(0xFFFFCC80)
)
