/*
 * Defines the app's shared colour constants as ARGB values, each with a 0xFF top byte so every one
 * is fully opaque. Theme.kt reads some of them into its light and dark Material colour schemes,
 * while others, such as the card gradient pairs, stand alone for direct use.
 */
package com.example.ui.theme

import androidx.compose.ui.graphics.Color

val SunnyAmber = Color(0xFFFFB300)
val WarmOrange = Color(0xFFFF7043)
val BrightCoral = Color(0xFFFF5252)
val SkyBlue = Color(0xFF0288D1)
val MintGreen = Color(0xFF43A047)
val PlayfulPurple = Color(0xFF7C4DFF)
val DeepSindhiIndigo = Color(0xFF1A237E)
val SindhiAjrakRed = Color(0xFFB71C1C)

/**
 * Paired start and end stops, one pair each for the English, Maths, Sindhi and Games cards.
 */
val EnglishCardGradStart = Color(0xFF00BCD4)
val EnglishCardGradEnd = Color(0xFF0288D1)
val MathsCardGradStart = Color(0xFFFF9800)
val MathsCardGradEnd = Color(0xFFFF5722)
val SindhiCardGradStart = Color(0xFFD81B60)
val SindhiCardGradEnd = Color(0xFF8E24AA)
val GamesCardGradStart = Color(0xFF7C4DFF)
val GamesCardGradEnd = Color(0xFF3F51B5)

/**
 * The first four feed LightKidsColorScheme as its background, surface and text colours.
 */
val KidsSoftCream = Color(0xFFFFFDF5)
val KidsCardSurface = Color(0xFFFFFFFF)
val KidsTextPrimary = Color(0xFF1E1B2E)
val KidsTextSecondary = Color(0xFF5D5370)
val StarGold = Color(0xFFFFD54F)

/**
 * Dark palette values feed DarkKidsColorScheme in Theme.kt.
 */
val KidsDarkBg = Color(0xFF18122B)
val KidsDarkSurface = Color(0xFF282142)
val KidsDarkTextPrimary = Color(0xFFF7F5FF)
val KidsDarkTextSecondary = Color(0xFFBDB2DB)
