/*
 * Supplies one shared composable lambda that draws the Home icon at a fixed size and tint.
 */
@file:Suppress("ktlint:standard:function-naming")

package com.example.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * As an object, its lambda is built once on first access and reused by every caller; internal
 * limits it to this module.
 */
internal object ComposableSingletons {
    // Home icon shown in the kids top bar
    internal val homeIcon: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Default.Home,
                contentDescription = "Home",
                modifier = Modifier.size(26.dp),
                tint = Color(0xFF5D5370),
            )
        }
}
