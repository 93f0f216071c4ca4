/*
 * Holds one counting question: an item, its names and digit, and integer answer choices.
 */
package com.example.ui.screens.games

data class CountQuizItem(
    val count: Int,
    val emoji: String,
    val itemName: String,
    val sindhiName: String,
    val sindhiDigit: String,
    val choices: List<Int>
)
