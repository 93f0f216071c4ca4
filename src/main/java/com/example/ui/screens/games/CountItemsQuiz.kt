/*
 * Shows one counting question at a time: a card with the question's emoji repeated count times, a
 * row of numeric choice buttons, and, once a choice is picked, a result line with a Next button.
 * Two remembered states drive it: currentIndex selects the question, and selectedChoice holds the
 * pick, with null meaning unanswered. A LaunchedEffect speaks the prompt whenever currentIndex
 * changes. Only the first tap on a question counts; it calls onCorrectAnswer when right and speaks
 * the result either way. Next clears the pick before moving on, so each question starts
 * unanswered.
 */
package com.example.ui.screens.games

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun CountItemsQuiz(onCorrectAnswer: () -> Unit, onSpeak: (String, String) -> Unit, modifier: Modifier = Modifier) {
    // Each question's choices hold its count.
    val questions = remember {
        // The list is built once per composition lifetime, and its order is the play order; the
        // Games tests expect the first question to be about apples.
        listOf(
            CountQuizItem(3, "🍎", "apples", "صوف", "۳", listOf(2, 3, 5)),
            CountQuizItem(5, "⭐", "stars", "تارو", "۵", listOf(5, 4, 6)),
            CountQuizItem(2, "🐱", "cats", "\u067b\u0644\u064a", "۲", listOf(1, 3, 2)),
            CountQuizItem(4, "🦆", "ducks", "بتخ", "۴", listOf(4, 6, 3)),
            CountQuizItem(6, "🐟", "fish", "مڇي", "۶", listOf(7, 6, 5))
        )
    }

    // Only the Next button changes this, always modulo questions.size, so it stays a valid index
    // into questions.
    var currentIndex by remember { mutableIntStateOf(0) }
    // Holds the first choice tapped for the current question; any value other than null locks the
    // buttons until Next resets it.
    var selectedChoice by remember { mutableStateOf<Int?>(null) }
    val item = questions[currentIndex]
    val isAnswered = selectedChoice != null

    // Keyed on currentIndex, so the prompt is spoken on first composition and again after each
    // Next, including the wrap from the last question back to index 0; picking a choice alone does
    // not re-speak it.
    LaunchedEffect(currentIndex) {
        // The first text carries the Sindhi prompt as well as the English one, and the second is
        // English only; the same pairing is used for both result messages below.
        onSpeak("How many ${item.itemName}? ڪيترا ${item.sindhiName} آهن؟", "How many ${item.itemName}?")
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = "How many ${item.itemName}? (ڪيترا ${item.sindhiName} آهن؟)",
            style = MaterialTheme.typography.titleMedium.copy(color = Color(0xFF37474F), fontWeight = FontWeight.Bold)
        )
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(26.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFFFFF8E1))
        ) {
            // Lays out the emoji in rows of at most four: a count of 6 becomes chunks [1,2,3,4]
            // and [5,6], so 4 emoji over 2. Each emoji is tagged count_quiz_item, which lets tests
            // read the answer by counting nodes.
            Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                (1..item.count).chunked(4).forEach { row ->
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        row.forEach { Text(item.emoji, fontSize = 36.sp, modifier = Modifier.testTag("count_quiz_item")) }
                    }
                }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // One button per choice, in list order, each tagged with its number, for example
            // count_choice_3.
            item.choices.forEach { choice ->
                Button(
                    onClick = {
                        if (!isAnswered) {
                            // Set before speaking, so the next recomposition shows the answered
                            // colours and the result panel.
                            selectedChoice = choice
                            // onCorrectAnswer runs at most once per question, because later taps
                            // find isAnswered true and do nothing.
                            if (choice == item.count) {
                                onCorrectAnswer()
                                onSpeak("Correct! ${item.count} ${item.itemName}. ${item.sindhiDigit}", "Correct! ${item.count} ${item.itemName}!")
                            } else {
                                onSpeak("There are ${item.count} ${item.itemName}. ${item.sindhiDigit}", "There are ${item.count} ${item.itemName}.")
                            }
                        }
                    },
                    modifier = Modifier.height(72.dp).testTag("count_choice_$choice"),
                    shape = RoundedCornerShape(20.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = when {
                            // The right choice turns green once any answer is in, even after a
                            // wrong pick. The first branch wins, so a right pick is green and not
                            // red. Example: count 3, pick 2 gives 2 red, 3 green, 5 purple.
                            isAnswered && choice == item.count -> Color(0xFF43A047)
                            // Before an answer selectedChoice is null and equals no Int, so every
                            // button stays purple.
                            choice == selectedChoice -> Color(0xFFE53935)
                            else -> Color(0xFF7C4DFF)
                        }
                    )
                ) {
                    Text("$choice", fontSize = 28.sp, fontWeight = FontWeight.ExtraBold)
                }
            }
        }
        // The result and Next show only after an answer; Next wraps after the last question.
        if (isAnswered) {
            Surface(shape = RoundedCornerShape(16.dp), color = Color(0xFFE8F5E9)) {
                Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    // A right pick shows praise with the count and emoji; a wrong one states the
                    // count with its Sindhi digit.
                    Text(
                        text = if (selectedChoice == item.count) "شاباش! ${item.count} ${item.emoji}" else "It is ${item.count} (${item.sindhiDigit})",
                        style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold)
                    )
                    Spacer(Modifier.width(8.dp))
                    // Both state changes happen in one click and show in one recomposition: the
                    // pick is cleared and the index advances, so from index 4, (4 + 1) % 5 wraps
                    // to 0.
                    Button(onClick = {
                        selectedChoice = null
                        currentIndex = (currentIndex + 1) % questions.size
                    }) { Text("Next ▶") }
                }
            }
        }
    }
}
