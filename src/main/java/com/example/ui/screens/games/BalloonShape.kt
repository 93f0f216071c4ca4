/*
 * Draws a balloon as a column: an oval made by clipping to 50% rounded corners, filled with a
 * vertical gradient and holding three centred lines of text, above a thin grey bar that serves as
 * the string. Its size comes entirely from the caller's modifier.
 */
package com.example.ui.screens.games

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One balloon of BalloonPopGame: an oval filled from bgStart to bgEnd with the letter large on it
 * and the English and Sindhi names small, above its string.
 */
@Composable
fun BalloonShape(
    letter: String,
    enName: String,
    sdName: String,
    bgStart: Color,
    bgEnd: Color,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // weight(1f) gives the oval all the height left after the 18 dp string, so the caller must
        // give the balloon a bounded height. The clip comes before the background, so the gradient
        // is cut to the rounded shape.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .clip(RoundedCornerShape(percent = 50))
                .background(Brush.verticalGradient(listOf(bgStart, bgEnd))),
            contentAlignment = Alignment.Center
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The explicit 28 sp fontSize overrides the size from the headlineMedium style,
                // while the colour and weight still come from the copied style.
                Text(
                    text = letter,
                    fontSize = 28.sp,
                    style = MaterialTheme.typography.headlineMedium.copy(color = Color.White, fontWeight = FontWeight.ExtraBold)
                )
                Text(text = enName, style = MaterialTheme.typography.labelSmall.copy(color = Color.White, fontWeight = FontWeight.Bold))
                Text(text = sdName, style = MaterialTheme.typography.labelSmall.copy(color = Color.White))
            }
        }
        // String
        Box(
            modifier = Modifier
                .width(2.dp)
                .height(18.dp)
                .background(Color(0xFF9E9E9E))
        )
    }
}
