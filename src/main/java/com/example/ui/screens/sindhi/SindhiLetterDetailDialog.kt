/*
 * Shows one Sindhi letter in a modal card: a badge, a large gradient circle with the glyph, its
 * name, transliteration and phonics, an example word with emoji, an optional pronunciation tip and
 * two action buttons. The composable holds no state of its own; everything shown is read from the
 * passed SindhiLetter, and every user action is handed back through the three callbacks. The
 * caller decides whether the dialog is on screen, so it must stop composing it when onDismiss
 * fires.
 */
package com.example.ui.screens.sindhi

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.example.data.model.SindhiLetter

/**
 * The onSpeak callback takes no argument, so the caller must already know which letter to voice.
 * The onTraceLetter callback receives the glyph string from letter.letter.
 */
@Composable
fun SindhiLetterDetailDialog(
    letter: SindhiLetter,
    onDismiss: () -> Unit,
    onSpeak: () -> Unit,
    onTraceLetter: (String) -> Unit
) {
    // Dialog stays visible for as long as this composable is in the composition. A back press or a
    // tap outside only calls onDismiss, so the dialog closes only if the caller reacts to it.
    Dialog(onDismissRequest = onDismiss) {
        // The test tag lets Compose UI tests find the dialog root. The speak and trace buttons
        // carry their own tags for the same purpose.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .testTag("sindhi_letter_detail_dialog"),
            shape = RoundedCornerShape(32.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(8.dp)
        ) {
            // spacedBy(14.dp) adds a gap only between children that are actually emitted. When the
            // tip below is skipped, no empty gap is left in its place.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(14.dp)
            ) {
                // Header Row (Badge + Close Button)
Row(
                    modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The single flag isImplosiveOrNasal picks the badge background, the badge text and the
        // badge text color together. A letter always gets one matching set of the two, never a
        // mix.
        Surface(
            shape = RoundedCornerShape(12.dp),
            color = if (letter.isImplosiveOrNasal) Color(0xFFF3E5F5) else Color(0xFFFCE4EC)
        ) {
                        // The badge text is set in code, not read from the letter, so every letter
                        // sharing the same flag shows the same label.
                        Text(
                            text = if (letter.isImplosiveOrNasal) "✨ خاص سنڌي آواز" else "سنڌي الف ب",
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
                    style = MaterialTheme.typography.labelMedium.copy(
                        color = if (letter.isImplosiveOrNasal) Color(0xFF6A1B9A) else Color(0xFFC2185B),
                        fontWeight = FontWeight.ExtraBold
                    )
                )
            }
                    
                    // The close button calls the same onDismiss as the outside tap. Both ways of
                    // closing therefore reach the caller identically.
                    IconButton(
                        onClick = onDismiss,
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(Color(0xFFF1EEF7))
        ) {
                        Text(text = "✕", style = MaterialTheme.typography.titleLarge.copy(color = Color(0xFF424242)))
                    }
                }

                // Large letter circle with gradient
Box(
                modifier = Modifier
                    .size(116.dp)
                .clip(CircleShape)
                .background(
                    brush = Brush.linearGradient(colors = listOf(letter.primaryColor, letter.secondaryColor))
                ),
            contentAlignment = Alignment.Center
        ) {
                    // The glyph is drawn in white on a circle filled by a linear gradient from
                    // letter.primaryColor to letter.secondaryColor. Its legibility depends on how
                    // those two colors contrast with white.
                    Text(
                        text = letter.letter,
                        style = MaterialTheme.typography.displayLarge.copy(
                            color = Color.White,
                            fontSize = 58.sp,
                            fontWeight = FontWeight.ExtraBold
                        )
                    )
                }

                // Identity Labels
Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The name and transliteration are joined into one line. A nameSindhi of "N" with a
        // transliteration of "t" renders as "N (t)".
        Text(
                        text = "${letter.nameSindhi} (${letter.transliteration})",
                        style = MaterialTheme.typography.headlineSmall.copy(
                color = Color(0xFF1E1B2E),
                fontWeight = FontWeight.ExtraBold
            )
        )
                    // The top padding adds space only within this inner column, which has no
                    // spacedBy of its own.
                    Text(
                        text = "Phonics: ${letter.phonics}",
                        style = MaterialTheme.typography.bodyMedium.copy(
                color = Color(0xFF757575),
                        fontWeight = FontWeight.SemiBold
                    ),
                    modifier = Modifier.padding(top = 2.dp)
                )
            }

                // Word Example Box
Surface(
                    modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        color = Color(0xFFFDF2F8)
    ) {
                    // The row centers the emoji and the word column as one group. A longer example
                    // word pushes both outward evenly.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                .padding(14.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = letter.emoji,
                            fontSize = 36.sp
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        // Start alignment keeps the Sindhi word and its English gloss lined up
                        // with each other, whichever of the two is wider.
                        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
                            // The fontSize here overrides the size that titleLarge would otherwise
                            // supply.
                            Text(
                                text = letter.exampleWordSindhi,
                                style = MaterialTheme.typography.titleLarge.copy(
                        color = Color(0xFF880E4F),
                        fontSize = 26.sp,
                        fontWeight = FontWeight.ExtraBold
                    )
                )
                            // The English gloss always carries the literal "English: " prefix,
                            // even if exampleWordEnglish is empty.
                            Text(
                                text = "English: ${letter.exampleWordEnglish}",
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = Color(0xFF424242),
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
        }

                // Detailed Pronunciation Tip
                if (letter.uniqueFeature.isNotEmpty()) {
                    // The tip is composed only when uniqueFeature has at least one character.
                    // Otherwise nothing is emitted and the column spacing closes up.
                    Text(
                        text = "💡 ${letter.uniqueFeature}",
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall.copy(
                        color = Color(0xFF6A1B9A),
                        fontWeight = FontWeight.Medium
                )
            )
        }

                // Actions
Row(
                    modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
                    // Both buttons use weight(1f), so they split the row width equally after the
                    // 10.dp gap. The container color reuses letter.primaryColor, which ties this
                    // button to the gradient circle above.
                    Button(
                        onClick = onSpeak,
            modifier = Modifier
                .weight(1f)
                .height(58.dp)
                            .testTag("sindhi_dialog_speak_button"),
                        colors = ButtonDefaults.buttonColors(containerColor = letter.primaryColor),
                        shape = RoundedCornerShape(16.dp)
                    ) {
                        // The button label is fixed text and does not change with the letter.
                        Text(
                            text = "🔊 ٻڌو",
                            style = MaterialTheme.typography.titleMedium.copy(
                        color = Color.White,
                        fontWeight = FontWeight.Bold
                    )
                )
            }

                    // onDismiss runs before onTraceLetter. A caller that hides the dialog in one
                    // callback and opens tracing in the other therefore ends with only the tracing
                    // view requested.
                    Button(
                        onClick = {
                            onDismiss()
                            onTraceLetter(letter.letter)
                        },
            modifier = Modifier
                            .weight(1f)
                .height(58.dp)
                .testTag("sindhi_dialog_trace_button"),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF9C27B0)),
                        shape = RoundedCornerShape(16.dp)
        ) {
            // The trace button keeps a fixed container color rather than the letter's own color,
            // so it looks the same for every letter.
            Text(
                            text = "✍️ مشق",
                            style = MaterialTheme.typography.titleMedium.copy(
                        color = Color.White,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }
    }
}
    }
}
