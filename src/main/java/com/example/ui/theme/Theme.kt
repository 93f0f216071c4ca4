/*
 * Builds the app's Material 3 theme from a light scheme, a dark scheme, a set of rounded shapes
 * and Typography. MyApplicationTheme picks one of the two schemes and hands it to MaterialTheme
 * together with the shapes and Typography. Callers wrap their UI in it. It follows the system dark
 * setting unless darkTheme is passed in.
 */
package com.example.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Maps the shared palette onto Material roles, and roles not set here keep lightColorScheme
 * defaults. Each on-colour is drawn on top of its paired role, so changing one side of a pair
 * should keep the two readable together.
 */
private val LightKidsColorScheme =
    lightColorScheme(
        primary = PlayfulPurple,
        onPrimary = Color.White,
        primaryContainer = Color(0xFFEDE7F6),
        onPrimaryContainer = Color(0xFF311B92),
        secondary = WarmOrange,
        onSecondary = Color.White,
        secondaryContainer = Color(0xFFFFE0B2),
        onSecondaryContainer = Color(0xFFE65100),
        tertiary = MintGreen,
        onTertiary = Color.White,
        background = KidsSoftCream,
        onBackground = KidsTextPrimary,
        surface = KidsCardSurface,
        onSurface = KidsTextPrimary,
        surfaceVariant = Color(0xFFF1EEF7),
        onSurfaceVariant = KidsTextSecondary,
    )

/**
 * Sets the same sixteen roles as the light scheme, so switching themes changes every customised
 * role instead of leaving some at darkColorScheme defaults.
 */
private val DarkKidsColorScheme =
    darkColorScheme(
        primary = Color(0xFFB39DDB),
        onPrimary = Color(0xFF1E1035),
        primaryContainer = Color(0xFF4A148C),
        onPrimaryContainer = Color(0xFFEDE7F6),
        secondary = Color(0xFFFFAB91),
        onSecondary = Color(0xFF3E1306),
        secondaryContainer = Color(0xFFD84315),
        onSecondaryContainer = Color(0xFFFFCCBC),
        tertiary = Color(0xFFA5D6A7),
        onTertiary = Color(0xFF1B5E20),
        background = KidsDarkBg,
        onBackground = KidsDarkTextPrimary,
        surface = KidsDarkSurface,
        onSurface = KidsDarkTextPrimary,
        surfaceVariant = Color(0xFF3B335A),
        onSurfaceVariant = KidsDarkTextSecondary,
    )

/**
 * Corner radii grow from 12 to 36 dp across the four sizes. Editing one size restyles every
 * component that reads that shape slot.
 */
val KidsShapes =
    Shapes(
        small = RoundedCornerShape(12.dp),
        medium = RoundedCornerShape(20.dp),
        large = RoundedCornerShape(28.dp),
        extraLarge = RoundedCornerShape(36.dp),
    )

@Composable
fun MyApplicationTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Because darkTheme defaults to isSystemInDarkTheme(), changing the system setting recomposes
    // this into the other scheme.
    val colorScheme = if (darkTheme) DarkKidsColorScheme else LightKidsColorScheme
    MaterialTheme(
        colorScheme = colorScheme,
        shapes = KidsShapes,
        typography = Typography,
        content = content,
    )
}
