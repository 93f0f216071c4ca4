/*
 * Opens the Sindhi module and tests the letter grid's filters, the card tap and detail dialog,
 * tracing, and ten quiz rounds. With no Sindhi, Urdu or Arabic voice, speech uses each letter's
 * English transliteration, and tests compare spoken() with the repository's fields. The star badge
 * reads 5 when the module opens, and each right answer adds one.
 */
package com.example.ui.screens

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.data.model.SindhiAlphabetRepository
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h2600dp")
class SindhiScreenTest {
    @get:Rule
    val app = launchApp()

    private val letters = SindhiAlphabetRepository.letters

    @Before
    fun openSindhi() {
        engineReady()
        app.openModule("sindhi")
    }

    private fun cards() = app.tags(tagPrefix("sindhi_card_")).map { it.removePrefix("sindhi_card_") }

    @Test
    fun lettersFilterSpeakAndToggleTheDialog() {
        // The grid shows every repository letter in repository order.
        assertEquals(letters.map { it.letter }, cards())
        app.onNodeWithText("خاص سنڌي آواز (ٻ، ڄ، ڏ، ڳ، ڻ، ڃ) ✨").performClick()
        assertEquals(letters.filter { it.isImplosiveOrNasal }.map { it.letter }, cards())
        // The special-sounds filter keeps exactly the letters flagged isImplosiveOrNasal, eight of
        // them.
        assertEquals(8, cards().size)
        app.onNodeWithText("سڀئي اکر (52)").performClick()

        // No Sindhi, Urdu or Arabic voice here: the English phonetics are spoken.
        app.onNodeWithTag("sindhi_card_ب").performClick()
        assertEquals("Bay", spoken())
        app.onNodeWithTag("sindhi_letter_detail_dialog").assertIsDisplayed()
        // Tapping the same card again closes its dialog.
        app.onNodeWithTag("sindhi_card_ب").performClick()
        app.onNodeWithTag("sindhi_letter_detail_dialog").assertDoesNotExist()

        // Every card's sample word holds its own letter.
        letters.forEach { assertTrue(it.transliteration, it.letter in it.exampleWordSindhi) }
        app.onNodeWithTag("sindhi_card_ب").performClick()
        app.onNodeWithTag("sindhi_dialog_speak_button").performClick()
        // The dialog's speak button says the transliteration, then the transliteration with the
        // English example word.
        assertEquals("Bay. Bay for Duck", spoken())
        app.onNodeWithTag("sindhi_dialog_trace_button").performClick()
        app.onNodeWithTag("sindhi_letter_detail_dialog").assertDoesNotExist()
        // The trace button closes the dialog and opens tracing on the same letter, captioned with
        // its Sindhi name and transliteration.
        app.onNodeWithText("بي (Bay)").assertIsDisplayed()
    }

    @Test
    fun tracingEarnsAStarOnlyForADrawing() {
        app.onNodeWithText("اکر لکو").performClick()
        app.onNodeWithTag("trace_done").performClick()
        assertEquals(5, app.stars())
        app.drawOnPad()
        app.onNodeWithTag("trace_done").performClick()
        assertEquals(6, app.stars())
        // Previous moves back one letter with wrap-around, here reaching the letter captioned Yay
        // and speaking its phonetics.
        app.onNodeWithTag("trace_previous").performClick()
        app.onNodeWithText("يي (Yay)").assertIsDisplayed()
        assertEquals("Yay", spoken())
    }

    @Test
    fun quizRightChoicesAddStarsAndSpeakTheirOwnPhonetics() {
        app.onNodeWithText("ڪوئيز").performClick()
        for (round in 1..10) {
            val word = app.texts(hasTestTag("match_word")).single()
            // The quiz word finds its letter through exampleWordSindhi, and single() fails if two
            // letters share it.
            val answer = letters.single { it.exampleWordSindhi == word }
            val wrong = app.tags(tagPrefix("match_choice_")).first { it != "match_choice_${answer.letter}" }
            app.onNodeWithTag(wrong).performClick()
            // A wrong pick adds nothing, so in round 1 the badge stays at 5, and each right pick
            // raises it by one: 6 after round 1, 15 after round 10.
            assertEquals(4 + round, app.stars())
            app.onNodeWithTag("match_choice_${answer.letter}").performClick()
            assertEquals(5 + round, app.stars())
            // No Sindhi, Urdu or Arabic voice here: the answer's own phonetics are spoken.
            assertEquals("${answer.transliteration} for ${answer.exampleWordEnglish}", spoken())
            app.onNodeWithTag("match_next").performClick()
        }
    }
}
