package com.example.ui.screens.sindhi

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.example.data.model.SindhiAlphabetRepository
import com.example.ui.screens.english.TracingPad

/**
 * Tracing over the Sindhi letters in the repository's order, wrapping at either end. A letter can
 * be two characters long, such as "جه", so letters are strings.
 */
@Composable
fun SindhiTracingView(
    targetCharacter: String,
    onCharacterChanged: (String) -> Unit,
    onSuccessfulTrace: () -> Unit
) {
    val letters = SindhiAlphabetRepository.letters
    // An unknown targetCharacter gives -1 from indexOfFirst. That becomes 0, falling back to the
    // first letter.
    val index = letters.indexOfFirst { it.letter == targetCharacter }.coerceAtLeast(0)
    val letter = letters[index]
    // For Previous, letters.size is added before subtracting 1 so the index never goes negative:
    // at index 0 it gives size - 1, the last letter.
    TracingPad(
        guide = letter.letter,
        caption = "${letter.nameSindhi} (${letter.transliteration})",
        onPrevious = { onCharacterChanged(letters[(index + letters.size - 1) % letters.size].letter) },
        onNext = { onCharacterChanged(letters[(index + 1) % letters.size].letter) },
        onTraced = onSuccessfulTrace,
        strokeColor = Color(0xFFD81B60)
    )
}
