/*
 * Launches MainActivity from its launcher intent and checks two things: every category card on the
 * home screen opens its module and returns home both by the Home button and by system back, and
 * the app theme picks its primary colour from the dark flag.
 */
package com.example

import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.navigation.Screen
import com.example.ui.theme.MyApplicationTheme
import com.example.ui.theme.PlayfulPurple
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    @get:Rule
    val app = launchApp()

    @Test
    fun homeOpensEachModuleAndHomeAndBackReturn() {
        app.onNodeWithText(Screen.Home.title).assertIsDisplayed()
        // Kept in insertion order, so the keys must match the on-screen order of the category
        // cards.
        val modules = mapOf(
            "english" to Screen.English.title,
            "sindhi" to "Sindhi Alphabet (52 Letters)",
            "maths" to Screen.Maths.title,
            "games" to Screen.Games.title
        )
        // Compares full lists, so a missing, extra or reordered card fails the test.
        assertEquals(modules.keys.map { "category_card_$it" }, app.tags(tagPrefix("category_card_")))
        for ((id, title) in modules) {
            app.openModule(id)
            app.onNodeWithText(title).assertIsDisplayed()
            app.onNodeWithContentDescription("Home").performClick()
            app.onNodeWithText(Screen.Home.title).assertIsDisplayed()

            app.openModule(id)
            app.onNodeWithText(title).assertIsDisplayed()
            // Back is sent through the activity's dispatcher on the UI thread, which tests the
            // system-back path separately from the Home button.
            app.runOnUiThread { app.activity.onBackPressedDispatcher.onBackPressed() }
            app.onNodeWithText(Screen.Home.title).assertIsDisplayed()
        }
    }

    @Test
    fun themeFollowsDarkFlag() {
        var light = Color.Unspecified
        var dark = Color.Unspecified
        app.runOnUiThread {
            // Replaces the activity's Compose content with two theme probes; the cast assumes the
            // content view's first child is a ComposeView.
            val root = app.activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
            root.setContent {
                MyApplicationTheme(darkTheme = false) { light = MaterialTheme.colorScheme.primary }
                MyApplicationTheme(darkTheme = true) { dark = MaterialTheme.colorScheme.primary }
            }
        }
        // Waits for the new composition to run, since the captured colours stay Unspecified until
        // then.
        app.waitForIdle()
        assertEquals(PlayfulPurple, light)
        assertEquals(Color(0xFFB39DDB), dark)
    }
}
