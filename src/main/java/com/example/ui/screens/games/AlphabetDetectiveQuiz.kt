/*
 * Runs a looping letter quiz where each round shows an emoji and a word pair, asks which letter
 * starts the word, and offers four letter cards to tap. All state lives in remembered Compose
 * variables: the question index, the tapped letter, whether and how the round was answered, and a
 * running star count. A tap scores the round once, calls onCorrectAnswer only on a match, and
 * passes two speech strings to onSpeak. The Next button then clears the round and advances,
 * wrapping after the last question, and each index change triggers a spoken prompt through a
 * LaunchedEffect.
 */
package com.example.ui.screens.games

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp

@Composable
fun AlphabetDetectiveQuiz(onCorrectAnswer: () -> Unit, onSpeak: (String, String) -> Unit, modifier: Modifier = Modifier) {
    // remember builds the list once while this composable stays in composition, so indices stay
    // stable across recompositions. Every entry's options include its correctLetter, so each round
    // can be answered; for example, Cat offers M, C, S, P with C correct.
    val questions = remember {
        listOf(
            DetectiveQuestion("🍎", "Apple", "صوف", "A", listOf("A", "B", "C", "D")),
            DetectiveQuestion("🐱", "Cat", "\u067b\u0644\u064a", "C", listOf("M", "C", "S", "P")),
            DetectiveQuestion("🦁", "Lion", "شينهن", "L", listOf("T", "K", "L", "R")),
            DetectiveQuestion("🦆", "Duck", "بتخ", "D", listOf("D", "F", "G", "H")),
            DetectiveQuestion("🥭", "Mango", "انب", "M", listOf("N", "O", "P", "M")),
            DetectiveQuestion("🐘", "Elephant", "\u0647\u0627\u067f\u064a", "E", listOf("A", "E", "I", "U"))
        )
    }

    // Selects the shown question and keys the spoken prompt; nextQuestion keeps it between 0 and
    // questions.size - 1.
    var currentIndex by remember { mutableIntStateOf(0) }
    // Holds the tapped option so a wrong pick can be coloured red; it is null before any tap in
    // the round.
    var selectedLetter by remember { mutableStateOf<String?>(null) }
    // Once true, taps on the letter cards are disabled and the feedback bar is shown, until
    // nextQuestion resets it.
    var isAnswered by remember { mutableStateOf(false) }
    var isCorrect by remember { mutableStateOf(false) }
    // Counts correct taps; nextQuestion leaves it alone, and only the restart button zeroes it.
    var stars by remember { mutableIntStateOf(0) }

    // Clears the answer state and moves on, wrapping around after the last question
    fun nextQuestion() {
        selectedLetter = null
        isAnswered = false
        isCorrect = false
        // At the last of the six questions, (5 + 1) % 6 = 0, so the quiz returns to the first
        // question instead of going out of range.
        currentIndex = (currentIndex + 1) % questions.size
    }

    // The modulo maps the index into the list's range before the lookup.
    val currentItem = questions[currentIndex % questions.size]

    // Keyed on currentIndex, so the prompt is spoken when the screen first shows and again after
    // each advance, but not on recompositions caused by taps.
    LaunchedEffect(currentIndex) {
        onSpeak("Which letter starts ${currentItem.englishWord}? ${currentItem.sindhiWord}", "Which letter starts ${currentItem.englishWord}?")
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Row(modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Surface(shape = RoundedCornerShape(14.dp), color = Color.White, shadowElevation = 1.dp) {
                Row(modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                    // The counter is one-based: index 0 shows "1 / 6".
                    Text("Detective: ${currentIndex + 1} / ${questions.size}", style = MaterialTheme.typography.labelLarge.copy(color = Color(0xFFE65100), fontWeight = FontWeight.Bold))
                    Spacer(modifier = Modifier.width(8.dp))
                    Text("Stars: $stars ⭐", style = MaterialTheme.typography.bodyMedium.copy(color = Color(0xFFF57F17), fontWeight = FontWeight.ExtraBold))
                }
            }
            // Zeroes stars and then calls nextQuestion, so restart also clears any answer and
            // moves to the following question, wrapping from the last to the first.
            OutlinedButton(
                onClick = {
                    stars = 0
                    nextQuestion()
                },
                modifier = Modifier.testTag("detective_restart_button"),
                shape = RoundedCornerShape(14.dp)
            ) {
                Text("🔄", fontSize = 18.sp)
            }
        }

        Card(
            modifier = Modifier.fillMaxWidth().height(150.dp).testTag("detective_item_card"),
            shape = RoundedCornerShape(26.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
        ) {
            Box(
                modifier = Modifier.fillMaxSize().background(brush = Brush.linearGradient(colors = listOf(Color(0xFFFF8A65), Color(0xFFFFAB91)))).padding(12.dp),
                contentAlignment = Alignment.Center
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
                    Text(currentItem.emoji, fontSize = 48.sp)
                    Text("${currentItem.englishWord} • ${currentItem.sindhiWord}", style = MaterialTheme.typography.titleLarge.copy(color = Color.White, fontWeight = FontWeight.ExtraBold))
                    Text("What is the first letter? (\u067e\u0647\u0631\u064a\u0648\u0646 \u0627\u06a9\u0631 \u06aa\u0647\u0699\u0648 \u0622\u0647\u064a\u061f)", style = MaterialTheme.typography.labelMedium.copy(color = Color(0xFFFFF3E0), fontWeight = FontWeight.Bold))
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))

        // Letter choices in a two-column grid
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.weight(1f).testTag("detective_choices_grid"),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            // Options appear in list order, two per row: for Cat the rows are M C and S P.
            items(currentItem.options) { option ->
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(64.dp)
                        .testTag("detective_letter_$option")
                        .clickable(enabled = !isAnswered) {
                            selectedLetter = option
                            isAnswered = true
                            // Plain string equality against correctLetter decides the round.
                            val correct = option == currentItem.correctLetter
                            isCorrect = correct
                            if (correct) {
                                stars++
                                onCorrectAnswer()
                                onSpeak("Correct! ${currentItem.englishWord} starts with $option", "You found it!")
                            } else {
                                // On a miss the correct letter is spoken and no star is added.
                                onSpeak("${currentItem.englishWord} starts with ${currentItem.correctLetter}", "Try again next time!")
                            }
                        },
                    shape = RoundedCornerShape(18.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = if (isAnswered) {
                            // For example, Cat answered with S turns C green, S red, and M and P
                            // white. On a correct tap the selected letter is the correct one, so
                            // only green shows.
                            if (option == currentItem.correctLetter) Color(0xFF22C55E)
                            else if (option == selectedLetter) Color(0xFFEF4444)
                            else Color.White
                        } else Color.White
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize().padding(4.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = option,
                            style = MaterialTheme.typography.headlineMedium.copy(
                                color = if (isAnswered) {
                                    // After answering, the green and red cards get white text and
                                    // the rest get dark slate. Before any answer, every letter
                                    // uses indigo.
                                    if (option == currentItem.correctLetter || option == selectedLetter) Color.White else Color(0xFF1E293B)
                                } else Color(0xFF4F46E5),
                                fontWeight = FontWeight.ExtraBold
                            )
                        )
                    }
                }
            }
        }

        // The feedback bar exists only after a tap; its background, icon and text colour all
        // follow isCorrect.
        if (isAnswered) {
            Surface(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                shape = RoundedCornerShape(16.dp),
                color = if (isCorrect) Color(0xFFE8F5E9) else Color(0xFFFFEBEE)
            ) {
                Row(modifier = Modifier.padding(12.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(if (isCorrect) Icons.Default.Check else Icons.Default.Close, contentDescription = null, tint = if (isCorrect) Color(0xFF2E7D32) else Color(0xFFC62828))
                        Spacer(modifier = Modifier.width(6.dp))
                        // A correct answer repeats the letter and word in the message; a miss
                        // shows a fixed line.
                        Text(
                            text = if (isCorrect) "شاباش! ${currentItem.correctLetter} for ${currentItem.englishWord}!" else "Good try!",
                            style = MaterialTheme.typography.bodyMedium.copy(color = if (isCorrect) Color(0xFF2E7D32) else Color(0xFFC62828), fontWeight = FontWeight.Bold)
                        )
                    }
                    // Next calls nextQuestion, which clears the selection and flags but keeps
                    // stars. The resulting index change makes the LaunchedEffect speak the new
                    // prompt.
                    Button(
                        onClick = {
                            nextQuestion()
                        },
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = if (isCorrect) Color(0xFF2E7D32) else Color(0xFFE65100))
                    ) {
                        Text("Next ▶")
                    }
                }
            }
        }
    }
}
