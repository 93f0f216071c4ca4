/*
 * Opens the English module and tests its three tabs: the alphabet grid's filters, the speech on a
 * card tap and the letter dialog, the tracing pad's star and letter stepping, and the picture
 * quiz's star for a right choice. Each test starts from a fresh app with the speech engine
 * reported ready, and the star badge reads 5 when the module opens.
 */
package com.example.ui.screens

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.data.model.EnglishAlphabetRepository
import com.example.drawOnPad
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
 * The very tall screen lets the lists lay out all their items, so tags() and texts() see every
 * card without scrolling.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h2600dp")
class EnglishScreenTest {
    @get:Rule
    val app = launchApp()

    @Before
    fun openEnglish() {
        // Reports the engine as started before any tap, so later speech shows up in spoken().
        engineReady()
        app.openModule("english")
    }

    private fun cards() = app.tags(tagPrefix("alphabet_card_")).map { it.removePrefix("alphabet_card_") }

    @Test
    fun alphabetFiltersSpeaksAndOpensDialog() {
        // Vowel and consonant filters split the 26 letters into 5 and 21, and All restores them in
        // A to Z order.
        assertEquals(('A'..'Z').map { "$it" }, cards())
        app.onNodeWithText("Vowels (5) ⭐").performClick()
        assertEquals(listOf("A", "E", "I", "O", "U"), cards())
        app.onNodeWithText("Consonants (21)").performClick()
        assertEquals(('A'..'Z').map { "$it" } - listOf("A", "E", "I", "O", "U"), cards())
        app.onNodeWithText("All (26)").performClick()

        app.onNodeWithTag("alphabet_card_A").performClick()
        assertEquals("A for Apple.", spoken())
        app.onNodeWithTag("dialog_speak_button").performClick()
        // The dialog's speak button puts the letter before the sentence a card tap speaks.
        assertEquals("A. A for Apple.", spoken())
        app.onNodeWithTag("dialog_trace_button").performClick()
        app.onNodeWithTag("letter_detail_dialog").assertDoesNotExist()
        app.onNodeWithText("Trace A a").assertIsDisplayed()
    }

    @Test
    fun tracingEarnsAStarOnlyForADrawing() {
        app.onNodeWithText("Trace").performClick()
        // Done with an empty pad must not add a star; only after a stroke does the badge go from 5
        // to 6.
        app.onNodeWithTag("trace_done").performClick()
        assertEquals(5, app.stars())
        app.drawOnPad()
        app.onNodeWithTag("trace_done").performClick()
        assertEquals(6, app.stars())
        app.onNodeWithTag("trace_next").performClick()
        app.onNodeWithText("Trace B b").assertIsDisplayed()
        assertEquals("B", spoken())
        app.onNodeWithTag("trace_previous").performClick()
        // From B, Previous twice goes to A and then wraps to Z.
        app.onNodeWithTag("trace_previous").performClick()
        app.onNodeWithText("Trace Z z").assertIsDisplayed()
    }

    @Test
    fun quizRightChoiceAddsAStar() {
        app.onNodeWithText("Quiz").performClick()
        // The quiz word identifies its letter through the repository, and single() fails if two
        // letters share a word.
        val word = app.texts(hasTestTag("match_word")).single()
        val answer = EnglishAlphabetRepository.letters.single { it.word == word }
        // Any choice tag other than the answer's serves as the wrong pick.
        val wrong = app.tags(tagPrefix("match_choice_")).first { it != "match_choice_${answer.char}" }
        app.onNodeWithTag(wrong).performClick()
        assertEquals("Try again!", spoken())
        assertEquals(5, app.stars())
        app.onNodeWithTag("match_choice_${answer.char}").performClick()
        assertEquals("${answer.char} for $word!", spoken())
        assertEquals(6, app.stars())
        app.onNodeWithTag("match_next").assertIsDisplayed()
    }
}
