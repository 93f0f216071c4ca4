/*
 * Immutable record for one category entry, bundling display text, an icon, a two-color gradient,
 * chip labels and badge text.
 */
package com.example.ui.screens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Data-class equality and copy cover every field, including the icon and colors.
 */
data class CategoryItem(
    val id: String,
    val route: String,
    val title: String,
    val sindhiTitle: String,
    val subtitle: String,
    val icon: ImageVector,
    val gradientStart: Color,
    val gradientEnd: Color,
    val chips: List<String>,
    val badgeText: String
)
