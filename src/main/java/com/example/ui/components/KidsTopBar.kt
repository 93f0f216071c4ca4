/*
 * Draws a full-width header in the given accent colour, with a round white home button on the left
 * and a two-line title beside it. The button only forwards onBackClick, so the caller decides what
 * going back does. The status-bar inset is applied inside the Surface, so the accent colour and
 * the rounded bottom reach up behind the status bar while the button and titles sit below it.
 */
package com.example.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Top bar of every module screen, in the module's accent colour. MainActivity draws edge to edge,
 * so the bar pads itself below the status bar. Its Home icon is the shared singleton lambda in
 * ComposableSingletons.kt.
 */
@Composable
fun KidsTopBar(
    title: String,
    sindhiTitle: String,
    accentColor: Color,
    onBackClick: () -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = accentColor,
        shape = RoundedCornerShape(bottomStart = 24.dp, bottomEnd = 24.dp),
        shadowElevation = 4.dp
    ) {
        // The inset padding comes before the 12/10 dp padding, so the content padding is added
        // below the status bar's height rather than overlapping it.
        Row(
            modifier = Modifier
                .windowInsetsPadding(WindowInsets.statusBars)
                .padding(horizontal = 12.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The white circle gives the icon button a contrasting backdrop on any accent colour;
            // 44 dp sets the button's touch size.
            Surface(shape = CircleShape, color = Color.White) {
                IconButton(
                    onClick = onBackClick,
                    modifier = Modifier.size(44.dp),
                    content = ComposableSingletons.homeIcon
                )
            }
            Spacer(Modifier.width(12.dp))
            Column(verticalArrangement = Arrangement.Center) {
                // The English title is kept to one line and ends in an ellipsis, so a long title
                // cannot make the bar taller. The Sindhi line below is also one line but sets no
                // overflow, so it is clipped instead.
                Text(
                    text = title,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.titleLarge.copy(
                        color = Color.White,
                        fontWeight = FontWeight.ExtraBold
                    )
                )
                // An alpha of 0.9 makes the subtitle slightly dimmer than the title above it.
                Text(
                    text = sindhiTitle,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = Color.White.copy(alpha = 0.9f),
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }
    }
}
