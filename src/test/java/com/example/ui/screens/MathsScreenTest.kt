/*
 * Opens the Maths module and tests the numbers grid, the counting view and the quiz. The quiz
 * checks work out each problem's answer from the question text or its picture, through
 * currentProblem, and then tap that option's tag. A right answer raises the star badge from 5 to
 * 6, and a wrong one only speaks "Try again!".
 */
package com.example.ui.screens

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.AppRule
import com.example.engineReady
import com.example.launchApp
import com.example.openModule
import com.example.spoken
import com.example.stars
import com.example.tagPrefix
import com.example.tags
import com.example.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h2600dp")
class MathsScreenTest {
    @get:Rule
    val app = launchApp()

    @Before
    fun openMaths() {
        engineReady()
        app.openModule("maths")
    }

    @Test
    fun numbersAreSpokenOnTap() {
        // The grid holds 1 to 20 in order, and a tap speaks the number's English name.
        assertEquals((1..20).map { "number_card_$it" }, app.tags(tagPrefix("number_card_")))
        app.onNodeWithTag("number_card_4").performClick()
        assertEquals("Four", spoken())
    }

    @Test
    fun countingStepsThroughTheNumbers() {
        app.onNodeWithText("Count").performClick()
        // Counting starts at one object; Next goes to two and speaks their description.
        app.onAllNodesWithTag("count_object").assertCountEquals(1)
        app.onNodeWithText("Next ▶").performClick()
        app.onAllNodesWithTag("count_object").assertCountEquals(2)
        assertEquals("Two red apples", spoken())
        app.onNodeWithText("◀ Previous").performClick()
        // Previous from 2 reaches 1 and then wraps to 20.
        app.onNodeWithText("◀ Previous").performClick()
        app.onAllNodesWithTag("count_object").assertCountEquals(20)
    }

    @Test
    fun quizRightAnswerAddsAStarAndWrongOneSaysTryAgain() {
        app.onNodeWithText("Quiz").performClick()
        val problem = currentProblem(app)
        // Taps any option other than the worked-out answer.
        app.onNodeWithTag(problem.options.first { it != problem.answer }.let { "math_quiz_option_$it" }).performClick()
        assertEquals("Try again!", spoken())
        assertEquals(5, app.stars())
        app.onNodeWithTag("math_quiz_option_${problem.answer}").performClick()
        assertEquals(6, app.stars())
        app.onNodeWithTag("math_quiz_next_button").assertIsDisplayed()
    }

    @Test
    fun quizProblemsRotateAndAreAnswerable() {
        app.onNodeWithText("Quiz").performClick()
        // Twelve rounds make four full cycles of the three question kinds, in the order counting,
        // addition, subtraction.
        repeat(12) { index ->
            val problem = currentProblem(app)
            when (index % 3) {
                0 -> assertTrue(problem.prompt, problem.prompt.startsWith("How many"))
                1 -> assertTrue(problem.prompt, problem.prompt.contains(" + "))
                else -> {
                    assertTrue(problem.prompt, problem.prompt.contains(" - "))
                    // Subtractions never reach zero or below.
                    assertTrue(problem.prompt, problem.answer >= 1)
                }
            }
            // Three distinct options, one of them the answer.
            assertEquals(3, problem.options.toSet().size)
            assertTrue(problem.answer in problem.options)
            app.onNodeWithTag("math_quiz_option_${problem.answer}").performClick()
            app.onNodeWithTag("math_quiz_next_button").performClick()
        }
    }

    private class Problem(val prompt: String, val answer: Int, val options: List<Int>)

    /** The problem on screen, its answer worked out from the question and its picture. */
    private fun currentProblem(app: AppRule): Problem {
        /**
         * The texts under the quiz card, unmerged; the question comes first and the picture third.
         */
        val texts = app.texts(hasAnyAncestor(hasTestTag("math_quiz_card")))
        val prompt = texts.first()
        val visual = texts[2]
        val sum = Regex("What is (\\d+) ([+-]) (\\d+)\\?").find(prompt)
        val answer = when {
            // A counting question's picture is space-separated emoji, so a picture of three
            // separated emoji gives 3.
            sum == null -> visual.split(" ").size
            // For "What is 7 - 3?" the groups are 7, - and 3, giving 4.
            sum.groupValues[2] == "+" -> sum.groupValues[1].toInt() + sum.groupValues[3].toInt()
            else -> sum.groupValues[1].toInt() - sum.groupValues[3].toInt()
        }
        /**
         * The option numbers in on-screen order, read from their tags.
         */
        val options = app.tags(tagPrefix("math_quiz_option_")).map { it.removePrefix("math_quiz_option_").toInt() }
        return Problem(prompt, answer, options)
    }
}
