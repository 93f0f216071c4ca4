/*
 * Runs a multiple-choice letter quiz. LetterMatchingGame plugs the English alphabet into
 * MatchingRounds through accessor lambdas. MatchingRounds is generic over the item type, so any
 * alphabet list can use the same rounds. The target, the choices and the solved flag are all keyed
 * on the round counter, so increasing the counter is the only step that draws a new question and
 * clears solved. Results leave only through callbacks: onCorrectMatch when the right letter is
 * tapped, and onSpeak for every spoken line.
 */
package com.example.ui.screens.english

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.data.model.EnglishAlphabetRepository

/**
 * English letter quiz: a letter's emoji and word, and four letters to choose from.
 */
@Composable
fun LetterMatchingGame(onCorrectMatch: () -> Unit, onSpeak: (String) -> Unit) {
    // The accessors map an alphabet entry to its shown letter, emoji, word and praise line; the
    // praise reads like "C for <word>!".
    MatchingRounds(
        pool = EnglishAlphabetRepository.letters,
        letterOf = { it.char.toString() },
        emojiOf = { it.emoji },
        wordOf = { it.word },
        praiseOf = { "${it.char} for ${it.word}!" },
        onCorrectMatch = onCorrectMatch,
        onSpeak = onSpeak
    )
}

/**
 * Rounds of the letter quizzes, English and Sindhi: each round draws a target from pool and three
 * other letters, in random order. The right choice calls onCorrectMatch and speaks the praise; a
 * wrong one speaks "Try again!" and leaves the round open. Next, shown once the round is solved,
 * draws a new round.
 */
@Composable
internal fun <T> MatchingRounds(
    pool: List<T>,
    letterOf: (T) -> String,
    emojiOf: (T) -> String,
    wordOf: (T) -> String,
    praiseOf: (T) -> String,
    onCorrectMatch: () -> Unit,
    onSpeak: (String) -> Unit
) {
    // The round counter is zero-based; the heading shows round + 1.
    var round by remember { mutableIntStateOf(0) }
    // Keyed on round, so recomposition keeps the same target. A new round may draw the same target
    // as the one before. An empty pool makes random() throw.
    val target = remember(round) { pool.random() }
    // Every item equal to the target is removed, up to three others are taken, and the target is
    // added back. The final shuffle means the target is not always last. For example, pool A–Z
    // with target C leaves 25 letters; three of them, say Q, F and M, are taken, then C is added
    // and the four are shuffled. A pool with fewer than four distinct items gives fewer choices.
    val choices = remember(round) { (pool.filter { it != target }.shuffled().take(3) + target).shuffled() }
    // Keyed on round as well, so the flag returns to false on Next without an explicit reset.
    var solved by remember(round) { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        Text(
            text = "Round ${round + 1}: which letter does it start with?",
            style = MaterialTheme.typography.titleMedium.copy(color = Color(0xFF37474F), fontWeight = FontWeight.Bold)
        )
        Card(
            modifier = Modifier.fillMaxWidth().height(140.dp),
            shape = RoundedCornerShape(26.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Brush.linearGradient(listOf(Color(0xFF26C6DA), Color(0xFF0288D1)))),
                contentAlignment = Alignment.Center
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(emojiOf(target), fontSize = 48.sp)
                    Text(
                        text = wordOf(target),
                        modifier = Modifier.testTag("match_word"),
                        style = MaterialTheme.typography.titleLarge.copy(color = Color.White, fontWeight = FontWeight.ExtraBold)
                    )
                }
            }
        }
        // weight(1f) gives the grid the height left between the word card and the Next button.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            items(choices) { choice ->
                val isAnswer = solved && choice == target
                // isAnswer is true only after the round is solved, so the right card turns green
                // only once the child has found it.
                Card(
                    modifier = Modifier
                        .height(64.dp)
                        .testTag("match_choice_${letterOf(choice)}")
                        .clickable(enabled = !solved) {
                            // Answers are compared by equality with the target, the same test used
                            // to leave the target out of the distractors.
                            if (choice == target) {
                                solved = true
                                // The score callback runs before the praise is spoken.
                                onCorrectMatch()
                                onSpeak(praiseOf(target))
                            } else {
                                // A wrong tap costs nothing and leaves the round open for another
                                // try.
                                onSpeak("Try again!")
                            }
                        },
                    shape = RoundedCornerShape(18.dp),
                    colors = CardDefaults.cardColors(containerColor = if (isAnswer) Color(0xFF22C55E) else Color.White),
                    elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
                ) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text(
                            text = letterOf(choice),
                            style = MaterialTheme.typography.headlineMedium.copy(
                                color = if (isAnswer) Color.White else Color(0xFF4F46E5),
                                fontWeight = FontWeight.ExtraBold
                            )
                        )
                    }
                }
            }
        }
        // The Next button appears only after a correct answer; round++ changes the key and draws a
        // new round.
        if (solved) {
            Button(
                onClick = { round++ },
                modifier = Modifier.testTag("match_next"),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF2E7D32))
            ) { Text("Next ▶") }
        }
    }
}
