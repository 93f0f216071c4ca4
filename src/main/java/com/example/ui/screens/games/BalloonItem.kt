/*
 * Holds one balloon's labels and colours; isPopped is a mutable constructor property, so popping a
 * balloon changes its equality and hash.
 */
package com.example.ui.screens.games

import androidx.compose.ui.graphics.Color

data class BalloonItem(
    val id: Int,
    val label: String,
    val phonetic: String,
    val sindhiLabel: String,
    val balloonColor: Color,
    val stringColor: Color,
    var isPopped: Boolean = false
)
