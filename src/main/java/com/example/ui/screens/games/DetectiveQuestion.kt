/*
 * Holds one picture-word question with text letter options and the correct letter.
 */
package com.example.ui.screens.games

data class DetectiveQuestion(
    val emoji: String,
    val englishWord: String,
    val sindhiWord: String,
    val correctLetter: String,
    val options: List<String>
)
