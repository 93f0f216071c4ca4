package com.example

import android.content.Context
import android.speech.tts.TextToSpeech
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

/**
 * The rule every screen test uses. It launches MainActivity and exposes it as activity.
 */
typealias AppRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

/** MainActivity started as the launcher starts it: from the manifest's MAIN/LAUNCHER intent. */
fun launchApp(): AppRule {
    val context = ApplicationProvider.getApplicationContext<Context>()
    // Null when the manifest has no MAIN/LAUNCHER activity. The !! makes the test fail at once.
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    // Reads the activity from the scenario each time the rule asks for it.
    return AndroidComposeTestRule(ActivityScenarioRule(intent)) { rule ->
        var activity: MainActivity? = null
        rule.scenario.onActivity { activity = it }
        activity!!
    }
}

/** The host's speech engine behind KidsSoundHelper. */
fun tts(): ShadowTextToSpeech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())

/** Plays the engine's part: reports that it has started. */
fun engineReady() = tts().onInitListener.onInit(TextToSpeech.SUCCESS)

/**
 * Null until something has been spoken.
 */
fun spoken(): String? = tts().lastSpokenText

/**
 * A node without a test tag gives null here, which compares unequal to true, so untagged nodes
 * never match.
 */
fun tagPrefix(prefix: String) = SemanticsMatcher("test tag starts with $prefix") {
    it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith(prefix) == true
}

/** The test tags of the nodes that match. */
fun AppRule.tags(matcher: SemanticsMatcher): List<String> =
    onAllNodes(matcher).fetchSemanticsNodes().map { it.config[SemanticsProperties.TestTag] }

/** The texts of the nodes that match, unmerged. */
fun AppRule.texts(matcher: SemanticsMatcher): List<String> =
    onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes()
        .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/**
 * Scrolls first so cards lower on the home screen are in view before the click.
 */
fun AppRule.openModule(id: String) {
    onNodeWithTag("category_card_$id").performScrollTo().performClick()
}

/** A finger stroke across the tracing pad. */
fun AppRule.drawOnPad() {
    // Drags from the centre to the bottom-right corner over 300 ms, leaving a stroke with real
    // length on the pad.
    onNodeWithTag("tracing_pad").performTouchInput { swipe(center, bottomRight, 300) }
}

/** The count on the star badge of the module screen shown. */
fun AppRule.stars(): Int = texts(hasAnySibling(hasContentDescription("Stars"))).single().toInt()
