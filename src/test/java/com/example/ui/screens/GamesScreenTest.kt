/*
 * Opens the Games module and plays each game through its test tags: Memory Match, Balloon Pop,
 * Shadow Match, the three quizzes and the trophy list. Card names, riddle targets and quiz answers
 * are learned from what the app speaks or shows, not from fixed data. The speech engine is
 * reported ready before the module opens, and the tests read the star badge after each step; it
 * reads 12 before any right answer here.
 */
package com.example.ui.screens

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.engineReady
import com.example.launchApp
import com.example.openModule
import com.example.spoken
import com.example.stars
import com.example.tagPrefix
import com.example.tags
import com.example.texts
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The tall screen lays out every grid item; one test overrides it with a short screen to force
 * scrolling.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h2600dp")
class GamesScreenTest {
    @get:Rule
    val app = launchApp()

    @Before
    fun openGames() {
        engineReady()
        app.openModule("games")
    }

    @Test
    fun memoryMatchFindsAllPairs() {
        // names[i] records the name spoken when card i was flipped, and matched[i] marks cards
        // already paired.
        val names = arrayOfNulls<String>(12)
        val matched = BooleanArray(12)
        fun flip(index: Int): String {
            app.onNodeWithTag("memory_card_$index").performClick()
            return spoken()!!.also { names[index] = it }
        }
        // Another unmatched card already seen with the same name as card index, or null when none
        // is known.
        fun knownPartner(index: Int) = (0 until 12).firstOrNull { it != index && !matched[it] && names[it] == names[index] }
        while (!matched.all { it }) {
            // Prefers a card whose partner is already known, so the pair is certain; otherwise
            // flips the first unseen card.
            val first = (0 until 12).firstOrNull { !matched[it] && names[it] != null && knownPartner(it) != null }
                ?: (0 until 12).first { names[it] == null }
            flip(first)
            // When the first card's partner was seen earlier it is picked; otherwise an unseen
            // card is tried, which may turn out to be the partner.
            val second = knownPartner(first) ?: (0 until 12).first { names[it] == null }
            if (flip(second) == names[first]) {
                matched[first] = true
                matched[second] = true
            } else {
                // Advances the test clock past the flip-back delay so the mismatched pair is face
                // down before the next pick.
                app.mainClock.advanceTimeBy(1_100)
            }
        }
        // Twelve cards and six distinct names confirm the board is made of pairs.
        assertEquals(setOf("Cat", "Duck", "Lion", "Mango", "Apple", "Star"), names.toSet())
        // Clearing the board takes the badge from 12 to 15.
        assertEquals(15, app.stars())
        app.onNodeWithText("🎉 زبردست! Shabaash! 🎉").assertIsDisplayed()
        app.onNodeWithTag("memory_restart_button").performClick()
        app.onNodeWithText("🎉 زبردست! Shabaash! 🎉").assertDoesNotExist()
    }

    @Test
    @Config(qualifiers = "w400dp-h480dp")
    fun memoryMismatchFlipsBackAfterScrollingAwayAndNotAfterRestart() {
        var next = 0
        fun flip(index: Int): String {
            app.onNodeWithTag("memory_match_grid").performScrollToIndex(index)
            app.onNodeWithTag("memory_card_$index").performClick()
            return spoken()!!
        }
        fun mismatch(): Int {
            // Flips cards in pairs from next, evaluated left to right, until two differ; matching
            // pairs stay matched and the loop moves on. It returns the index of the second
            // mismatched card.
            while (flip(next++) == flip(next++)) continue
            return next - 1
        }
        // A restart during the flip-back delay leaves the new board's first pick alone.
        mismatch()
        app.onNodeWithTag("memory_restart_button").performClick()
        // The old board's pending flip-back fires during this clock advance. If it turned card 0
        // down, the tap on card 1 would not complete a move.
        flip(0)
        app.mainClock.advanceTimeBy(1_100)
        flip(1)
        app.onNodeWithText("Moves: 1").assertExists()
        app.onNodeWithTag("memory_restart_button").performClick()

        // The pair flips back even when the second card is scrolled out of view.
        next = 0
        val second = mismatch()
        // Scrolls to the far end from the second card so it leaves the view while the delay runs.
        app.onNodeWithTag("memory_match_grid").performScrollToIndex(if (second < 6) 11 else 0)
        app.mainClock.advanceTimeBy(1_100)
        flip(second - 1)
        flip(second)
        // next / 2 pairs were tried, and re-flipping the mismatched pair adds one move, which only
        // happens if both cards had turned back. Example: an immediate mismatch gives next 2,
        // second 1 and Moves: 2.
        app.onNodeWithText("Moves: ${next / 2 + 1}").assertExists()
    }

    @Test
    fun balloonPopCountsEveryPopAndStartsANewSet() {
        app.onNodeWithText("🎈 Balloon Pop").performClick()
        app.onNodeWithTag("balloon_item_0").performClick()
        app.onNodeWithText("🎈 Popped: 1 / 12").assertIsDisplayed()
        assertEquals("Apple", spoken())
        (1 until 12).forEach { app.onNodeWithTag("balloon_item_$it").performClick() }
        assertEquals("Lion", spoken())
        app.onNodeWithText("🎉 زبردست! All Balloons Popped! 🎉").assertIsDisplayed()
        app.onNodeWithTag("balloon_reset_button").performClick()
        app.onNodeWithText("🎈 Popped: 0 / 12").assertIsDisplayed()
        // Reset brings back all 12 balloons and a zero count.
        app.onAllNodes(tagPrefix("balloon_item_")).assertCountEquals(12)
    }

    @Test
    fun shadowMatchCountsOnlyTheRightShadow() {
        app.onNodeWithText("🐾 Shadow Match").performClick()
        // The item ids in on-screen order; each has a matching shadow tag.
        val ids = app.tags(tagPrefix("item_card_")).map { it.removePrefix("item_card_") }
        app.onNodeWithTag("item_card_${ids[0]}").performClick()
        // A shadow that belongs to another item leaves the count at 0.
        app.onNodeWithTag("shadow_card_${ids[1]}").performClick()
        app.onNodeWithText("Matched: 0 / 4").assertIsDisplayed()
        ids.forEachIndexed { done, id ->
            app.onNodeWithTag("item_card_$id").performClick()
            app.onNodeWithTag("shadow_card_$id").performClick()
            app.onNodeWithText("Matched: ${done + 1} / 4").assertIsDisplayed()
        }
        assertEquals(15, app.stars())
        app.onNodeWithText("Next Round").performClick()
        app.onNodeWithText("Matched: 0 / 4").assertIsDisplayed()
    }

    @Test
    fun listenAndGuessRightChoiceAddsAStar() {
        app.onNodeWithText("❓ Quizzes (3)").performClick()
        // Picks the clickable Banana choice; the badge reads 12 afterwards.
        app.onNode(hasClickAction() and hasText("Banana")).performClick()
        assertEquals(12, app.stars())
        app.onNodeWithText("Next Riddle").performClick()
        // Waits for the next riddle's prompt to be spoken, since the target is read from it.
        app.waitForIdle()
        // The prompt has the form "Find X!", so stripping both ends leaves the choice text to tap.
        val target = spoken()!!.removePrefix("Find ").removeSuffix("!")
        app.onNode(hasClickAction() and hasText(target)).performClick()
        assertEquals(13, app.stars())
    }

    @Test
    fun alphabetDetectiveRightLetterAddsAStar() {
        app.onNodeWithText("❓ Quizzes (3)").performClick()
        app.onNodeWithText("🔤 Alphabet Detective").performClick()
        // The card shows "Word • Sindhi word"; the right letter is the word's first.
        fun rightLetter() = "detective_letter_" +
            app.texts(hasAnyAncestor(hasTestTag("detective_item_card"))).first { " • " in it }.first()
        val right = rightLetter()
        app.onNodeWithTag(app.tags(tagPrefix("detective_letter_")).first { it != right }).performClick()
        assertEquals(12, app.stars())
        app.onNodeWithText("Next ▶").performClick()
        app.onNodeWithTag(rightLetter()).performClick()
        assertEquals(13, app.stars())
    }

    @Test
    fun countAndPickRightNumberAddsAStar() {
        app.onNodeWithText("❓ Quizzes (3)").performClick()
        app.onNodeWithText("🔢 Count & Pick").performClick()
        // The number of emoji nodes is the right answer.
        val count = app.onAllNodesWithTag("count_quiz_item").fetchSemanticsNodes().size
        app.onNodeWithTag(app.tags(tagPrefix("count_choice_")).first { it != "count_choice_$count" }).performClick()
        assertEquals(12, app.stars())
        // The first question is about apples, and a wrong pick speaks the true count.
        assertEquals("There are $count apples.", spoken())
        app.onNodeWithText("Next ▶").performClick()
        val next = app.onAllNodesWithTag("count_quiz_item").fetchSemanticsNodes().size
        app.onNodeWithTag("count_choice_$next").performClick()
        assertEquals(13, app.stars())
    }

    @Test
    fun trophiesUnlockWithTheStars() {
        app.onNodeWithText("🏆 Trophies").performClick()
        // Four unlocked at 80% fits five trophies in all. Three right counts then take the badge
        // from 12 to 15 and unlock the fifth, at 100%.
        app.onAllNodesWithText("Unlocked ✔").assertCountEquals(4)
        app.onNodeWithText("80% Unlocked").assertIsDisplayed()

        app.onNodeWithText("❓ Quizzes (3)").performClick()
        app.onNodeWithText("🔢 Count & Pick").performClick()
        repeat(3) {
            val count = app.onAllNodesWithTag("count_quiz_item").fetchSemanticsNodes().size
            app.onNodeWithTag("count_choice_$count").performClick()
            app.onNodeWithText("Next ▶").performClick()
        }
        app.onNodeWithText("🏆 Trophies").performClick()
        app.onAllNodesWithText("Unlocked ✔").assertCountEquals(5)
        app.onNodeWithText("100% Unlocked").assertIsDisplayed()
    }
}
