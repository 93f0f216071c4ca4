/*
 * Fixed set of app destinations, each pairing a route key with an English and a Sindhi title.
 */
package com.example.navigation

/**
 * Sealed, so a when over Screen is exhaustive across these five objects.
 */
sealed class Screen(val route: String, val title: String, val sindhiTitle: String) {
    object Home : Screen("home", "Sindhi Smart Kids", "سنڌي سمارٽ ڪڊز")
    object English : Screen("english", "English Alphabet (A–Z)", "انگريزي الف ب")
    object Sindhi : Screen("sindhi", "Sindhi Alphabet (سنڌي الف ب)", "سنڌي اکر ۽ آوازي")
    object Maths : Screen("maths", "Maths & Counting (1–50)", "ڳڻپ ۽ انگ (1 کان 50)")
    object Games : Screen("games", "Mini Games & Quizzes", "رانديون ۽ ڪوئيز")
}
