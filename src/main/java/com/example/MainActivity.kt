package com.example

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import com.example.util.KidsSoundHelper

/**
 * Sound playback goes through the process-wide KidsSoundHelper, fetched with the application
 * context on both create and destroy so the same instance is reached.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Create the KidsSoundHelper early so it is ready before the first interaction
        KidsSoundHelper.getInstance(applicationContext)

        enableEdgeToEdge()
        setContent {
            MainScreen()
        }
    }

    /**
     * Every sound resource is released here, so sounds played after this activity is destroyed
     * first go back through getInstance.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Release all sound resources held by the helper
        KidsSoundHelper.getInstance(applicationContext).fullRelease()
    }
}
