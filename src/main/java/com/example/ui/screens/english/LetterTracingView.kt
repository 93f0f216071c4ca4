package com.example.ui.screens.english

import androidx.compose.runtime.Composable

/**
 * Tracing over the English letters; previous and next step through A–Z, wrapping at either end.
 */
@Composable
fun LetterTracingView(currentChar: Char, onLetterChange: (Char) -> Unit, onStarEarned: () -> Unit) {
    // Adding 25 is the same as subtracting 1 mod 26 while keeping the value non-negative. Previous
    // from 'A' gives 25, which is 'Z', and Next from 'Z' gives 26 % 26 = 0, which is 'A'. This
    // holds only for currentChar in A–Z.
    TracingPad(
        guide = currentChar.toString(),
        caption = "Trace ${currentChar} ${currentChar.lowercaseChar()}",
        onPrevious = { onLetterChange('A' + (currentChar - 'A' + 25) % 26) },
        onNext = { onLetterChange('A' + (currentChar - 'A' + 1) % 26) },
        onTraced = onStarEarned
    )
}
