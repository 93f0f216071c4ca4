package com.example

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import com.example.navigation.Screen
import com.example.ui.screens.EnglishScreen
import com.example.ui.screens.GamesScreen
import com.example.ui.screens.HomeScreen
import com.example.ui.screens.MathsScreen
import com.example.ui.screens.SindhiScreen
import com.example.ui.theme.MyApplicationTheme

/**
 * Root of the app: the current screen is held by its Screen route. A module screen's Home button
 * and the system Back both return to the home screen.
 */
@Composable
fun MainScreen() {
    MyApplicationTheme {
        // rememberSaveable keeps the route across configuration changes and process recreation.
        // The route is a plain String, so it needs no custom Saver.
        var currentRoute by rememberSaveable { mutableStateOf(Screen.Home.route) }
        val goHome = { currentRoute = Screen.Home.route }

        // Back is intercepted only away from home. On home the handler is disabled, so Back gets
        // the system's usual handling.
        BackHandler(enabled = currentRoute != Screen.Home.route, onBack = goHome)

        // Any route not listed below, Home's included, falls through to the home screen.
        when (currentRoute) {
            Screen.English.route -> EnglishScreen(onBackClick = goHome)
            Screen.Sindhi.route -> SindhiScreen(onBackClick = goHome)
            Screen.Maths.route -> MathsScreen(onBackClick = goHome)
            Screen.Games.route -> GamesScreen(onBackClick = goHome)
            else -> HomeScreen(onCategoryClick = { route -> currentRoute = route })
        }
    }
}
