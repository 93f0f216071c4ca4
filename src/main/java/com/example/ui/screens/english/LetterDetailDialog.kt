/*
 * Shows a modal dialog with the details of one EnglishLetter: a vowel or consonant badge, a
 * gradient circle with the letter's two case forms, the example word with its emoji, the
 * translation and phonics lines, a sample sentence, and two action buttons. It keeps no state of
 * its own; every value it shows is read from the letter, and every action leaves through the three
 * callbacks. A back press, an outside tap and the close icon all call onDismiss. The Sound button
 * calls onSpeak, and the Trace button calls onDismiss and then onTraceLetter with the letter's
 * char.
 */
package com.example.ui.screens.english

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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Draw
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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
import com.example.data.model.EnglishLetter

/**
 * The caller decides whether the dialog is shown and must stop composing it when onDismiss fires.
 * In this code, onTraceLetter is reached only through the Trace button and always receives
 * letter.char.
 */
@Composable
fun LetterDetailDialog(
    letter: EnglishLetter,
    onDismiss: () -> Unit,
    onSpeak: () -> Unit,
    onTraceLetter: (Char) -> Unit
) {
    // Compose's Dialog calls onDismissRequest on a back press or an outside tap but does not hide
    // itself, so closing depends entirely on the caller reacting to onDismiss.
    Dialog(onDismissRequest = onDismiss) {
        // The test tag lets UI tests find the dialog. fillMaxWidth here is bounded by the width of
        // the dialog window, not by the screen.
        Card(
            modifier = Modifier.fillMaxWidth().padding(8.dp).testTag("letter_detail_dialog"),
            shape = RoundedCornerShape(32.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
        ) {
            // spacedBy(14.dp) puts the same gap between the five children: the header row, the
            // letter circle, the word block, the sentence and the button row.
            Column(
                modifier = Modifier.fillMaxWidth().padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Header: Vowel/Consonant badge + Close Button
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Type Badge
                    Surface(
                        shape = RoundedCornerShape(12.dp),
                        color = if (letter.isVowel) Color(0xFFFFEBEE) else Color(0xFFE8F5E9)
                    ) {
                        // The badge colour, this text and its colour each branch on letter.isVowel
                        // separately, so changing how vowels look means editing all three
                        // conditions together.
                        Text(
                            text = if (letter.isVowel) "⭐ VOWEL" else "CONSONANT",
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
                            style = MaterialTheme.typography.labelMedium.copy(
                                color = if (letter.isVowel) Color(0xFFC62828) else Color(0xFF2E7D32),
                                fontWeight = FontWeight.ExtraBold
                            )
                        )
                    }

                    // Dismiss Icon
                    IconButton(
                        onClick = onDismiss,
                        modifier = Modifier.size(40.dp).clip(CircleShape).background(Color(0xFFF1EEF7))
                    ) {
                        // The content description is what screen readers announce for this
                        // icon-only button, since it has no visible label.
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = "Close popup",
                            tint = Color(0xFFE53935),
                            modifier = Modifier.size(20.dp)
                        )
                    }
                }

                // Main Giant letter circle (Colored big card)
                Box(
                    modifier = Modifier.size(110.dp)
                        .clip(CircleShape)
                        .background(
                            brush = Brush.linearGradient(listOf(letter.primaryColor, letter.secondaryColor))
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The label is built from char plus its lowercaseChar. For example, 'B' gives
                    // "B b". If char is already lowercase or has no case form, both halves match,
                    // so 'b' gives "b b". The fixed 42.sp replaces displayLarge's own size so the
                    // text fits inside the 110 dp circle.
                    Text(
                        text = "${letter.char} ${letter.char.lowercaseChar()}",
                        style = MaterialTheme.typography.displayLarge.copy(
                            color = Color.White,
                            fontSize = 42.sp,
                            fontWeight = FontWeight.ExtraBold
                        )
                    )
                }

                // Word and translation block
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The emoji and the word sit on one line, separated by the 10 dp spacer below.
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The emoji size is given directly instead of through a theme style, so it
                        // does not change when the typography changes.
                        Text(text = letter.emoji, fontSize = 32.sp)
                        // This fixed 10 dp gap is the only space between the emoji and the word.
                        Spacer(Modifier.width(10.dp))
                        // The word uses headlineMedium with an explicit colour and weight, which
                        // override the theme's defaults for that style.
                        Text(
                            text = letter.word,
                            style = MaterialTheme.typography.headlineMedium.copy(
                                color = Color(0xFF1E1B2E),
                                fontWeight = FontWeight.ExtraBold
                            )
                        )
                    }
                    
                    // Sindhi transulation
                    Text(
                        text = "\u0633\u0646\u068c\u064a \u0645\u0639\u0646\u064a\u0670: ${letter.sindhiTranslation}",
                        style = MaterialTheme.typography.titleMedium.copy(
                            color = Color(0xFF6A1B9A),
                            fontWeight = FontWeight.Bold
                        ),
                        modifier = Modifier.padding(top = 2.dp)
                    )
                    
                    // Phonics match
                    Text(
                        text = "Phonics: ${letter.phonics}",
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = Color(0xFF757575),
                            fontWeight = FontWeight.SemiBold
                        ),
                        modifier = Modifier.padding(top = 2.dp)
                    )
                }

                // A highlighted kid sentence
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp),
                    color = Color(0xFFF8F9FA)
                ) {
                    Text(
                        text = "💬 \"${letter.funSentence}\"",
                        modifier = Modifier.padding(12.dp),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = Color(0xFF37474F),
                            fontWeight = FontWeight.Medium,
                            lineHeight = 20.sp
                        )
                    )
                }

                // Action Button Row Layout (Equal width side by side buttons)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // SPEAK BUTTON
                    Button(
                        onClick = onSpeak,
                        modifier = Modifier.weight(1f).height(58.dp).testTag("dialog_speak_button"),
                        shape = RoundedCornerShape(16.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = letter.primaryColor)
                    ) {
                        // A Button lays its content out in a row, so this icon, the spacer and the
                        // label appear side by side.
                        Icon(
                            imageVector = Icons.Default.VolumeUp,
                            contentDescription = "Listen Sound",
                            modifier = Modifier.size(22.dp),
                            tint = Color.White
                        )
                        // This spacer sets the gap between the speaker icon and the "Sound" label.
                        Spacer(Modifier.width(6.dp))
                        // The label colour is set to white to match the icon tint on the letter's
                        // primaryColor background.
                        Text(
                            text = "Sound",
                            style = MaterialTheme.typography.labelLarge.copy(color = Color.White)
                        )
                    }

                    // TRACE BUTTON
                    val handleTrace = remember(onDismiss, onTraceLetter, letter) {
                        {
                            // The remember above is keyed on onDismiss, onTraceLetter and letter,
                            // so the lambda is rebuilt whenever any of them changes and never
                            // calls an old callback or passes an old char. Inside it, the close
                            // request is sent first and the trace callback second.
                            onDismiss()
                            // Only the char is passed on, not the whole EnglishLetter, so the
                            // receiver gets nothing else about the letter.
                            onTraceLetter(letter.char)
                        }
                    }
                    // Both buttons use weight(1f), so they split the row's width equally after the
                    // 10 dp gap. The fixed 58 dp height keeps them the same height even if one
                    // label wraps.
                    Button(
                        onClick = handleTrace,
                        modifier = Modifier.weight(1f).height(58.dp).testTag("dialog_trace_button"),
                        shape = RoundedCornerShape(16.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFF9800))
                    ) {
                        // The icon size and white tint match the Sound button so the two buttons
                        // look alike.
                        Icon(
                            imageVector = Icons.Default.Draw,
                            contentDescription = "Trace",
                            modifier = Modifier.size(22.dp),
                            tint = Color.White
                        )
                        // This spacer gives the same 6 dp icon-to-label gap as the Sound button.
                        Spacer(Modifier.width(6.dp))
                        // The label shows the char in single quotes. For example, 'A' gives "Trace
                        // 'A'".
                        Text(
                            text = "Trace '${letter.char}'",
                            style = MaterialTheme.typography.labelLarge.copy(color = Color.White)
                        )
                    }
                }
            }
        }
    }
}
