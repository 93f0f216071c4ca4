/*
 * Runs a repeating three-kind math quiz inside one Compose function. A counter picks the question
 * kind, and a remembered block builds a random problem with three answer buttons. Taps update
 * local selection state, which recolours the buttons and reveals a success panel. The host
 * supplies two callbacks: one fires when the right answer is tapped, and one speaks text aloud.
 * All quiz state lives in remembered values, so it resets if the composable leaves composition,
 * and a change of the counter is what triggers a fresh problem.
 */
package com.example.ui.screens.maths

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.random.Random

/**
 * Callers own scoring and speech. onCorrectAnswer runs at most once per problem, because option
 * taps are ignored after isCorrect turns true. onSpeak receives either the English question or a
 * retry phrase.
 */
@Composable
fun MathQuizGame(
    onCorrectAnswer: () -> Unit,
    onSpeak: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Math Quiz State
    var problemIndex by remember { mutableIntStateOf(0) }
    // Holds the most recently tapped option, or null before any tap. Only one value is kept, so an
    // earlier wrong tap loses its red colour when another option is tapped.
    var selectedAnswer by remember { mutableStateOf<Int?>(null) }
    // Becomes true on the first correct tap and stays true until the next button resets it. While
    // it is true, option taps do nothing and the success panel is shown.
    var isCorrect by remember { mutableStateOf(false) }

    // Generate problem based on index
    val currentProblem = remember(problemIndex) {
        // problemIndex is the key to remember, so the random problem stays fixed across
        // recompositions and is rebuilt when the index changes. Kinds rotate with the index modulo
        // 3: for example, index 4 gives 4 % 3 = 1, an addition problem, and index 5 gives
        // subtraction.
        val type = when (problemIndex % 3) {
            0 -> MathQuizType.COUNT_OBJECTS
            1 -> MathQuizType.SIMPLE_ADDITION
            else -> MathQuizType.SIMPLE_SUBTRACTION
        }

        when (type) {
            MathQuizType.COUNT_OBJECTS -> {
                // The upper bound of nextInt is exclusive, so the count is 2 to 8. The visual
                // repeats the chosen emoji that many times, separated by spaces.
                val answer = Random.nextInt(2, 9)
                val emoji = listOf("🍎", "🐱", "⭐", "🚗", "🌸", "🦆").random()
                val visual = (1..answer).joinToString(" ") { emoji }
                val distractors = mutableListOf<Int>()
                // Draws from 1 to 9 until it finds two distinct values that differ from the
                // answer. With nine candidates and one excluded, the loop can finish; for example,
                // answer 5 might yield distractors 3 and 8.
                while (distractors.size < 2) {
                    val rand = Random.nextInt(1, 10)
                    if (rand != answer && !distractors.contains(rand)) distractors.add(rand)
                }
                // Options are the two distractors plus the answer, shuffled so the correct one can
                // land in any of the three positions. All three values are distinct, which keeps
                // the per-option test tags unique.
                MathProblem(
                    questionPrompt = "How many $emoji do you see?",
                    sindhiPrompt = "هن ۾ ڪيترا اکر/شيئون آهن؟",
                    visualRepresentation = visual,
                    correctAnswer = answer,
                    options = (distractors + answer).shuffled()
                )
            }
            MathQuizType.SIMPLE_ADDITION -> {
                // a is 1 to 5 and b is 1 to 4, so the sum is 2 to 9, inside the 2 to 10 range used
                // for distractors. For a = 3 and b = 2, the visual is three stars, a spaced plus
                // sign, then two stars, and the answer is 5.
                val a = Random.nextInt(1, 6)
                val b = Random.nextInt(1, 5)
                val answer = a + b
                val visual = "${(1..a).joinToString("") { "⭐" }}  +  ${(1..b).joinToString("") { "⭐" }}"
                val distractors = mutableListOf<Int>()
                // Uses the same distinct-distractor loop as the counting case, but over 2 to 10,
                // where nine candidates minus the answer leave enough to finish.
                while (distractors.size < 2) {
                    val rand = Random.nextInt(2, 11)
                    if (rand != answer && !distractors.contains(rand)) distractors.add(rand)
                }
                MathProblem(
                    questionPrompt = "What is $a + $b?",
                    sindhiPrompt = "$a ۽ $b گڏجي ڪيترا ٿيندا؟",
                    visualRepresentation = visual,
                    correctAnswer = answer,
                    options = (distractors + answer).shuffled()
                )
            }
            MathQuizType.SIMPLE_SUBTRACTION -> {
                // a is 4 to 8 and b is 1 to 3, so the difference is 1 to 7 and never zero or
                // negative. Unlike the other kinds, the visual shows digits and a question mark
                // instead of repeated pictures.
                val a = Random.nextInt(4, 9)
                val b = Random.nextInt(1, 4)
                val answer = a - b
                val visual = "${a}  ➖  ${b}  =  ❓"
                val distractors = mutableListOf<Int>()
                // Distractors come from 1 to 8, which covers the whole answer range of 1 to 7, so
                // two other distinct values are always available.
                while (distractors.size < 2) {
                    val rand = Random.nextInt(1, 9)
                    if (rand != answer && !distractors.contains(rand)) distractors.add(rand)
                }
                MathProblem(
                    questionPrompt = "What is $a - $b?",
                    sindhiPrompt = "$a مان $b ڪڍو ته باقي ڪيترا بچندا؟",
                    visualRepresentation = visual,
                    correctAnswer = answer,
                    options = (distractors + answer).shuffled()
                )
            }
        }
    }

    // Stacks the prompt card, the instruction line, the three answer buttons and the success panel
    // from top to bottom, 16 dp apart.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Prompt Card
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("math_quiz_card"),
            shape = RoundedCornerShape(26.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        Brush.linearGradient(
                            colors = listOf(Color(0xFFFF9800), Color(0xFFFF5722))
                        )
                    )
                    .padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // The English prompt sits above the second prompt line. Only the English text is
                // passed to onSpeak by the speaker button below.
                Text(
                    text = currentProblem.questionPrompt,
                    style = MaterialTheme.typography.titleLarge.copy(
                        color = Color.White,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold
                    ),
                    textAlign = TextAlign.Center
                )
                Text(
                    text = currentProblem.sindhiPrompt,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = Color.White.copy(alpha = 0.92f),
                        fontWeight = FontWeight.Bold
                    )
                )

                // Visual box
                Surface(
                    modifier = Modifier.padding(vertical = 8.dp),
                    shape = RoundedCornerShape(20.dp),
                    color = Color.White,
                    shadowElevation = 2.dp
                ) {
                    Box(
                        modifier = Modifier.padding(horizontal = 24.dp, vertical = 14.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = currentProblem.visualRepresentation,
                            fontSize = 28.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }

                // Tapping the speaker re-reads the current English question through onSpeak and
                // leaves the quiz state unchanged.
                Surface(
                    onClick = {
                        onSpeak(currentProblem.questionPrompt)
                    },
                    shape = RoundedCornerShape(14.dp),
                    color = Color.White.copy(alpha = 0.25f)
                ) {
                    Icon(
                        imageVector = Icons.Default.VolumeUp,
                        contentDescription = "Play Question",
                        modifier = Modifier
                            .padding(8.dp)
                            .size(24.dp),
                        tint = Color.White
                    )
                }
            }
        }

        Text(
            text = "Choose the right number:",
            style = MaterialTheme.typography.titleMedium.copy(
                color = Color(0xFF37474F),
                fontWeight = FontWeight.Bold
            )
        )

        // Answer options
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Buttons follow the shuffled order, and each takes an equal share of the row width
            // through weight(1f).
            for (option in currentProblem.options) {
                // isSelected is true for the correct option no matter what was tapped. It only
                // paints green once isCorrect is set, so the right answer is revealed only after
                // the learner taps it.
                val isSelected = (option == currentProblem.correctAnswer)
                // Red marks only the option held in selectedAnswer, and only when that option is
                // wrong. After a correct tap, selectedAnswer moves to the right option, so no
                // button stays red.
                val isClickedIncorrect = (selectedAnswer == option && option != currentProblem.correctAnswer)
                
                // The correct option can never also be a wrong click, so green and red never
                // compete. Untouched options stay white with dark text.
                val containerColor = when {
                    isCorrect && isSelected -> Color(0xFF43A047)
                    isClickedIncorrect -> Color(0xFFE53935)
                    else -> Color.White
                }
                val contentColor = when {
                    isCorrect && isSelected -> Color.White
                    isClickedIncorrect -> Color.White
                    else -> Color(0xFF1E1B2E)
                }

                // The isCorrect guard stops repeat taps after success from calling onCorrectAnswer
                // again or changing the colours.
                Button(
                    onClick = {
                        if (!isCorrect) {
                            selectedAnswer = option
                            // selectedAnswer is set before the check, so a wrong tap turns red
                            // right away while onSpeak says the retry phrase. A correct tap flips
                            // isCorrect, which also shows the success panel.
                            if (option == currentProblem.correctAnswer) {
                                isCorrect = true
                                onCorrectAnswer()
                            } else {
                                onSpeak("Try again!")
                            }
                        }
                    },
                    modifier = Modifier
                        .weight(1f)
                        .height(78.dp)
                        .testTag("math_quiz_option_$option"),
                    shape = RoundedCornerShape(20.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = containerColor),
                    elevation = ButtonDefaults.buttonElevation(defaultElevation = 3.dp)
                ) {
                    Text(
                        text = option.toString(),
                        style = MaterialTheme.typography.headlineMedium.copy(
                            color = contentColor,
                            fontSize = 32.sp,
                            fontWeight = FontWeight.ExtraBold
                        )
                    )
                }
            }
        }

        // The panel springs in with a bouncy scale and a fade when isCorrect becomes true. It
        // disappears when the next button clears isCorrect.
        AnimatedVisibility(
            visible = isCorrect,
            enter = scaleIn(animationSpec = spring(dampingRatio = 0.5f)) + fadeIn()
        ) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(20.dp),
                color = Color(0xFFE8F5E9),
                shadowElevation = 2.dp
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.Default.Check,
                            contentDescription = "Correct",
                            modifier = Modifier.size(26.dp),
                            tint = Color(0xFF2E7D32)
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        // Repeats the correct answer from currentProblem, which still holds the
                        // solved problem until problemIndex changes.
                        Text(
                            text = "Super Math Genius! Correct answer is ${currentProblem.correctAnswer}! 🌟",
                            style = MaterialTheme.typography.titleMedium.copy(
                                color = Color(0xFF2E7D32),
                                fontWeight = FontWeight.ExtraBold
                            )
                        )
                    }
                    // Incrementing problemIndex rebuilds currentProblem through the remember key.
                    // Clearing selectedAnswer and isCorrect in the same click makes the new
                    // problem start with white buttons and a hidden panel.
                    Button(
                        onClick = {
                            problemIndex++
                            selectedAnswer = null
                            isCorrect = false
                        },
                        modifier = Modifier.testTag("math_quiz_next_button"),
                        shape = RoundedCornerShape(16.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF2E7D32))
                    ) {
                        Text(
                            text = "Next Math Challenge! ➡️",
                            style = MaterialTheme.typography.labelLarge.copy(
                                fontWeight = FontWeight.Bold,
                                fontSize = 16.sp
                            )
                        )
                    }
                }
            }
        }
    }
}
