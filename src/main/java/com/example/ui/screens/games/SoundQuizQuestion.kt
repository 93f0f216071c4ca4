/*
 * Describes one quiz round: a target item with its names, plus answer options as triples.
 */
package com.example.ui.screens.games

import kotlin.Triple

data class SoundQuizQuestion(
    val targetEmoji: String,
    val targetEnglish: String,
    val targetSindhi: String,
    val options: List<Triple<String, String, String>>
)
