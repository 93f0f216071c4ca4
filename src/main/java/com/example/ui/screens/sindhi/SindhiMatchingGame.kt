package com.example.ui.screens.sindhi

import androidx.compose.runtime.Composable
import com.example.data.model.SindhiAlphabetRepository
import com.example.ui.screens.english.MatchingRounds

/**
 * Sindhi letter quiz: a letter's emoji and Sindhi example word, and four letters to choose from.
 * The praise begins with the letter, by which SindhiScreen finds the letter's English phonetics,
 * and holds its example word.
 */
@Composable
fun SindhiMatchingGame(onMatchCorrect: () -> Unit, onSpeak: (String) -> Unit) {
    // praiseOf must keep the letter at the start, before " - ". Any new format has to preserve
    // that, or SindhiScreen can no longer find the letter's phonetics.
    MatchingRounds(
        pool = SindhiAlphabetRepository.letters,
        letterOf = { it.letter },
        emojiOf = { it.emoji },
        wordOf = { it.exampleWordSindhi },
        praiseOf = { "${it.letter} - ${it.exampleWordSindhi}" },
        onCorrectMatch = onMatchCorrect,
        onSpeak = onSpeak
    )
}
