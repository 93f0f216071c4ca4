/*
 * Runs a listen-and-choose quiz: it speaks a prompt for the current question and shows that
 * question's options as a 2x2 grid of tappable cards. A remembered list of questions is walked by
 * an index, and every question change triggers the prompt through onSpeak. A tap compares the
 * tapped card's emoji with the target emoji, records the answer, updates the score and colours the
 * cards. A feedback banner then offers the step to the next question. All quiz state is held in
 * local Compose state, and the two callbacks carry events out to the caller.
 */
package com.example.ui.screens.games

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Reports each correct first tap through onCorrectAnswer. It passes two strings per utterance to
 * onSpeak: a longer spoken text and a short line. The composable owns no audio itself.
 */
@Composable
fun ListenGuessQuiz(
    onCorrectAnswer: () -> Unit,
    onSpeak: (String, String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Built once per composition thanks to remember. It holds five questions, each with four
    // options as Triple(emoji, English word, targetSindhi-style text). The first element of each
    // option must equal targetEmoji for exactly one option, because correctness is decided by
    // emoji equality alone.
    val questionBank = remember {
        listOf(
            SoundQuizQuestion(
                targetEmoji = "🍎",
                targetEnglish = "Apple",
                targetSindhi = "صوف",
                options = listOf(
                    Triple("🍎", "Apple", "صوف"),
                    Triple("🍌", "Banana", "ڪيلو"),
                    Triple("🥭", "Mango", "انب"),
                    Triple("🍊", "Orange", "نارنگي")
                )
            ),
            SoundQuizQuestion(
                targetEmoji = "🦁",
                targetEnglish = "Lion",
                targetSindhi = "شينهن",
                options = listOf(
                    Triple("🐱", "Cat", "ٻلي"),
                    Triple("🦁", "Lion", "شينهن"),
                    Triple("🐘", "Elephant", "هاٿي"),
                    Triple("🐴", "Horse", "گھوڙو")
                )
            ),
            SoundQuizQuestion(
                targetEmoji = "🦆",
                targetEnglish = "Duck",
                targetSindhi = "بتخ",
                options = listOf(
                    Triple("🐟", "Fish", "مڇي"),
                    Triple("🦜", "Parrot", "طوطو"),
                    Triple("🦆", "Duck", "بتخ"),
                    Triple("🐰", "Rabbit", "سهو")
                )
            ),
            SoundQuizQuestion(
                targetEmoji = "🥭",
                targetEnglish = "Mango",
                targetSindhi = "انب",
                options = listOf(
                    Triple("🍎", "Apple", "صوف"),
                    Triple("🥭", "Mango", "انب"),
                    Triple("🍇", "Grapes", "داکون"),
                    Triple("🍓", "Strawberry", "اسٽرابيري")
                )
            ),
            SoundQuizQuestion(
                targetEmoji = "🚗",
                targetEnglish = "Car",
                targetSindhi = "گاڏي",
                options = listOf(
                    Triple("✈️", "Airplane", "جههاز"),
                    Triple("⛵", "Boat", "ٻيڙي"),
                    Triple("🚗", "Car", "گاڏي"),
                    Triple("🚂", "Train", "ريل گاڏي")
                )
            )
        )
    }

    // Kept in 0 until questionBank.size - 1 by the modulo in both advance handlers. With five
    // questions, index 4 advances to 0.
    var currentIndex by remember { mutableIntStateOf(0) }
    // Holds the emoji of the tapped card, not its English word. Emoji are therefore the identity
    // of an option, and duplicates within one question would be indistinguishable.
    var selectedOption by remember { mutableStateOf<String?>(null) }
    // Locks the grid after the first tap and shows the feedback banner. Only the advance handlers
    // reset it.
    var isAnswered by remember { mutableStateOf(false) }
    // Copies the outcome of the last tap so the banner can pick its icon, text and colours without
    // recomputing from selectedOption.
    var isCorrect by remember { mutableStateOf(false) }
    // Grows by one per correctly answered question, at most once each time, because taps are
    // ignored once isAnswered is true. Only the restart button sets it back to zero.
    var score by remember { mutableIntStateOf(0) }

    // The modulo repeats the wrap already applied when the index advances. For example, index 2
    // reads the third question (Duck).
    val currentQuestion = questionBank[currentIndex % questionBank.size]

    // Speak the riddle whenever the question changes
    LaunchedEffect(currentIndex) {
        // Runs on first composition and again on every change of currentIndex. This covers Next
        // Riddle and Restart, since both change the index. Tapping an option does not re-run it,
        // because only isAnswered and selection state change.
        onSpeak(
            "Listen carefully: Find ${currentQuestion.targetEnglish}. ${currentQuestion.targetSindhi}",
            "Find ${currentQuestion.targetEnglish}!"
        )
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Quiz Header & Stats
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Surface(
                shape = RoundedCornerShape(14.dp),
                color = Color.White,
                shadowElevation = 1.dp
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Shows the one-based position. Index 4 of five questions displays "Question 5
                    // / 5".
                    Text(
                        text = "Question ${currentIndex + 1} / ${questionBank.size}",
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = Color(0xFF1565C0),
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Spacer(Modifier.width(10.dp))
                    Text(
                        text = "Score: $score",
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = Color(0xFF2E7D32),
                            fontWeight = FontWeight.ExtraBold
                        )
                    )
                }
            }

            // Zeroes the score and clears the answer state, but moves to the next question instead
            // of index 0. From index 1 it goes to 2, and from 4 it wraps to 0. Because the index
            // always changes with five questions, the prompt is spoken again.
            OutlinedButton(
                onClick = { 
                    score = 0
                    selectedOption = null
                    isAnswered = false
                    isCorrect = false
                    currentIndex = (currentIndex + 1) % questionBank.size
                },
                modifier = Modifier.testTag("quiz_listen_restart"),
                shape = RoundedCornerShape(14.dp)
            ) {
                Text("Restart quiz")
            }
        }

        // Speaker card for repeat button
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(130.dp)
                .testTag("speaker_prompt_card"),
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color(0xFF0288D1)
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(Color(0xFF0288D1), Color(0xFF00ACC1))
                        )
                    )
                    .padding(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = "Listen & Choose (ٻڌو ۽ چونڊيو) 🎧",
                    style = MaterialTheme.typography.titleMedium.copy(
                        color = Color.White,
                        fontWeight = FontWeight.Bold
                    )
                )
                Spacer(Modifier.height(8.dp))
                
                // Repeats the current target on demand. Its first string omits the "Listen
                // carefully" lead-in used by the automatic prompt, and it does not depend on or
                // change the answer state.
                Button(
                    onClick = { 
                        onSpeak(
                            "${currentQuestion.targetEnglish}. ${currentQuestion.targetSindhi}",
                            "Find ${currentQuestion.targetEnglish}!"
                        ) 
                    },
                    shape = RoundedCornerShape(16.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.White)
                ) {
                    Text(
                        text = "🔊 Repeat Audio",
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = Color(0xFF0288D1),
                            fontWeight = FontWeight.Black
                        )
                    )
                }
            }
        }

        Spacer(Modifier.height(14.dp))

        // Multiple options grid (2x2)
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .weight(1f)
                .testTag("listen_quiz_grid"),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // weight(1f) above gives the grid the Column's remaining height, which leaves room for
            // the feedback banner below it. The items are addressed by position, so options are
            // rendered in list order.
            val options = currentQuestion.options
            items(options.size) { index ->
                val option = options[index]
                val optionEmoji = option.first
                val optionEnglish = option.second
                val optionSindhi = option.third

                // Marks only the tapped card, and only when it is not the target. For example,
                // tapping the Cat card on the Lion question turns Cat red.
                val isWrongSelection = isAnswered && selectedOption == optionEmoji &&
                    optionEmoji != currentQuestion.targetEmoji
                // Marks the target card once any answer is given, whether or not it was tapped.
                // After a wrong tap, the correct card is therefore shown green next to the red
                // one.
                val isRightSelection = isAnswered && optionEmoji == currentQuestion.targetEmoji

                // The two flags cannot both be true, since one requires the emoji to differ from
                // the target and the other requires it to match. Their order in this when does not
                // change the result.
                val optionBackgroundColor = when {
                    isWrongSelection -> Color(0xFFFFEBEE) // Red tint
                    isRightSelection -> Color(0xFFE8F5E9) // Green tint
                    else -> Color.White
                }

                val optionBorderColor = when {
                    isWrongSelection -> Color(0xFFC62828) // Red
                    isRightSelection -> Color(0xFF2E7D32) // Green
                    else -> Color(0xFFE2E8F0) // Light slate border
                }

                // Acts only on the first tap per question. Later taps on any card do nothing until
                // an advance handler clears isAnswered.
                val onOptionClick = {
                    if (!isAnswered) {
                        // Recording the emoji and setting isAnswered in the same handler makes the
                        // next composition recolour the grid and show the banner together.
                        selectedOption = optionEmoji
                        val correct = optionEmoji == currentQuestion.targetEmoji
                        isCorrect = correct
                        isAnswered = true
                        // On a correct tap, the local score rises before the caller's callback
                        // runs, and only then is praise spoken. A wrong tap speaks the retry line
                        // and leaves the score unchanged.
                        if (correct) {
                            score += 1
                            onCorrectAnswer()
                            onSpeak("Excellent! Choice correct! +1 Star!", "Correct!")
                        } else {
                            onSpeak("Oops! Wrong answer. Listen again!", "Try again!")
                        }
                    }
                }

                // aspectRatio(1f) keeps each card square at the grid column's width. The test tag
                // embeds the option's emoji, so the tags are unique only while a question's emoji
                // are unique.
                Card(
                    modifier = Modifier
                        .aspectRatio(1f)
                        .clickable(onClick = onOptionClick)
                        .testTag("quiz_option_$optionEmoji"),
                    shape = RoundedCornerShape(20.dp),
                    colors = CardDefaults.cardColors(containerColor = optionBackgroundColor),
                    border = BorderStroke(width = 2.dp, color = optionBorderColor),
                    elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = optionEmoji,
                            fontSize = 38.sp
                        )
                        Spacer(Modifier.height(6.dp))
                        Text(
                            text = optionEnglish,
                            style = MaterialTheme.typography.titleSmall.copy(
                                fontWeight = FontWeight.Bold,
                                color = Color(0xFF1E293B)
                            )
                        )
                        Text(
                            text = optionSindhi,
                            style = MaterialTheme.typography.bodySmall.copy(
                                color = Color(0xFF64748B),
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                }
            }
        }

        // Immediate Feedback Banner
        if (isAnswered) {
            // The banner appears only after an answer. Its colours, icon and text all follow
            // isCorrect: green with a check for a correct tap, red with a cross for a wrong one.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                shape = RoundedCornerShape(16.dp),
                color = if (isCorrect) Color(0xFFE8F5E9) else Color(0xFFFFEBEE)
            ) {
                Row(
                    modifier = Modifier.padding(12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Icon(
                            imageVector = if (isCorrect) Icons.Default.Check else Icons.Default.Close,
                            contentDescription = null,
                            tint = if (isCorrect) Color(0xFF2E7D32) else Color(0xFFC62828)
                        )
                        Spacer(Modifier.width(6.dp))
                        Text(
                            text = if (isCorrect) "زبردست! Correct! +1 Star" else "Wrong, but good try!",
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = if (isCorrect) Color(0xFF2E7D32) else Color(0xFFC62828),
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }

                    // Moves to the next question without touching the score. Clearing
                    // selectedOption, isAnswered and isCorrect unlocks the grid and hides this
                    // banner. The index change then triggers the spoken prompt for the new
                    // question.
                    Button(
                        onClick = {
                            selectedOption = null
                            isAnswered = false
                            isCorrect = false
                            currentIndex = (currentIndex + 1) % questionBank.size
                        },
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (isCorrect) Color(0xFF2E7D32) else Color(0xFF0288D1)
                        )
                    ) {
                        Text("Next Riddle", fontWeight = FontWeight.Black)
                    }
                }
            }
        }
    }
}
