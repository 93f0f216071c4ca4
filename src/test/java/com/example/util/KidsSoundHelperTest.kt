/*
 * Robolectric tests of KidsSoundHelper check that speech waits for the text-to-speech engine, how
 * Arabic-script and Sindhi text are routed, the phonics phrase, the tone types and durations, and
 * that destroying MainActivity releases the helper. Each test gets the shared instance through
 * helper(), and the After hook calls fullRelease so that state does not carry into the next test.
 */
package com.example.util

import android.content.Context
import android.media.ToneGenerator
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.MainActivity
import com.example.engineReady
import com.example.spoken
import com.example.tts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToneGenerator
import java.time.Duration
import java.util.Locale

@RunWith(AndroidJUnit4::class)
class KidsSoundHelperTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Every call goes through getInstance, so calls within one test return the same object until
     * the helper is released.
     */
    private fun helper() = KidsSoundHelper.getInstance(context)

    @After
    fun release() = helper().fullRelease()

    @Test
    fun speechAskedForBeforeTheEngineIsReadyIsSpokenOnceItIs() {
        val sound = helper()
        sound.speak("Hello")
        sound.speak("World")
        // Nothing reaches the engine until engineReady is called.
        assertNull(spoken())
        engineReady()
        // The pending request holds only the latest text, so "World" replaces "Hello" rather than
        // queuing after it.
        assertEquals(listOf("World"), tts().spokenTextList)
    }

    @Test
    fun speakRoutesArabicScriptToTheSindhiPath() {
        val sound = helper()
        engineReady()
        // With no Urdu voice available, Arabic-script text is replaced by its second argument.
        sound.speak("ب", "Bay")
        assertEquals("Bay", spoken())
        sound.speak("Ball", "Bay")
        assertEquals("Ball", spoken())
    }

    @Test
    fun sindhiWithoutAVoiceFallsBackToPhonetics() {
        val sound = helper()
        engineReady()
        sound.speakSindhi("بتخ", "Duck")
        assertEquals("Duck", spoken())
        // With no second argument, the part in parentheses is spoken, and with none at all the
        // helper says "Good job".
        sound.speakSindhi("بتخ (Duck)")
        assertEquals("(Duck)", spoken())
        sound.speakSindhi("بتخ")
        assertEquals("Good job", spoken())
        assertEquals("Phonetic Male Voice - 100% Offline", sound.getTtsStatusSummary())
    }

    @Test
    fun sindhiWithAnUrduVoiceSpeaksTheSindhiText() {
        // Making ur-PK available lets the helper speak the Sindhi text itself.
        ShadowTextToSpeech.addLanguageAvailability(Locale("ur", "PK"))
        val sound = helper()
        engineReady()
        sound.speakSindhi("بتخ", "Duck")
        assertEquals("بتخ", spoken())
        assertEquals("Urdu / Sindhi Phonetics (UR-PK) - 100% Offline", sound.getTtsStatusSummary())
    }

    @Test
    fun phonicsAndTones() {
        val sound = helper()
        engineReady()
        sound.speakPhonics('A', "Apple")
        assertEquals("A. A for Apple.", spoken())
        sound.playSuccessTone()
        sound.playFanfare()
        sound.playSoftClick()
        // Only the last three tones are compared, in call order, as type and duration pairs.
        val played = ShadowToneGenerator.getPlayedTones().takeLast(3).map { it.type() to it.duration() }
        assertEquals(
            listOf(
                ToneGenerator.TONE_PROP_BEEP2 to Duration.ofMillis(180),
                ToneGenerator.TONE_CDMA_ALERT_NETWORK_LITE to Duration.ofMillis(300),
                ToneGenerator.TONE_PROP_BEEP to Duration.ofMillis(60)
            ),
            played
        )
    }

    @Test
    fun destroyingMainActivityReleasesTheHelper() {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        val used = helper()
        val engine = ShadowTextToSpeech.getLastTextToSpeechInstance()
        // Closing the scenario destroys the activity, which shuts down the engine and drops the
        // instance, so helper() builds a new one with a new engine.
        scenario.close()
        assertTrue(tts().isShutdown)
        assertNotSame(used, helper())
        assertNotSame(engine, ShadowTextToSpeech.getLastTextToSpeechInstance())
    }
}
