/*
 * Holds one stroke's ordered points together with the color and width for them.
 */
package com.example.ui.screens.english

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color

data class StrokePath(val points: List<Offset>, val color: Color, val strokeWidth: Float)
