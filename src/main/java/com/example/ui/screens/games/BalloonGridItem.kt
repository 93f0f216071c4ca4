/*
 * Draws one balloon cell of a lazy grid, keyed by its index into the item list. A shared bobbing
 * value shifts each unpopped balloon up or down, with even and odd indices moving opposite ways.
 * Tapping an unpopped balloon writes a popped copy into the snapshot balloon list at the same
 * index, runs the pop and speak callbacks, and bumps the shared popped counter. A popped item
 * shows a burst emoji and its label instead of the balloon.
 */
package com.example.ui.screens.games

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Holds the shared game state so that invoke can be called once per grid index; index must be in
 * range for both items and balloons.
 */
internal class BalloonGridItem(
    private val items: List<BalloonItem>,
    private val bobOffset: State<Float>,
    private val onPopSuccess: () -> Unit,
    private val onSpeak: (String, String) -> Unit,
    private val balloons: SnapshotStateList<BalloonItem>,
    private val poppedCount: MutableIntState
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // Reads from items but the tap handler writes to balloons, so the popped look appears only
        // once items reflects that write.
        val item = items[index]
        // Neighbouring balloons bob in opposite directions
        val bob = if (index % 2 == 0) bobOffset.value else -bobOffset.value
        // Popped balloons stay at rest, so the burst does not move with the bob.
        val offsetY = if (item.isPopped) 0.dp else bob.dp

        Box(
            modifier = Modifier
                .height(115.dp)
                .offset(y = offsetY)
                .testTag("balloon_$index"),
            contentAlignment = Alignment.Center
        ) {
            if (!item.isPopped) {
                Column(
                    modifier = Modifier.clickable {
                        // Writes a new copy into the snapshot list rather than changing the item
                        // in place, so Compose sees the change and recomposes.
                        balloons[index] = item.copy(isPopped = true)
                        onPopSuccess()
                        onSpeak(item.label, "pop")
                        // The counter goes up after both callbacks have run, and only for a
                        // balloon that was still unpopped when tapped.
                        poppedCount.intValue++
                    },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Balloon Ellipse
                    Surface(
                        modifier = Modifier.size(76.dp, 86.dp),
                        shape = RoundedCornerShape(36.dp, 36.dp, 32.dp, 32.dp),
                        color = item.balloonColor,
                        shadowElevation = 3.dp
                    ) {
                        // Fills the balloon body so the label sits in its centre.
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(text = item.label)
                        }
                    }
                    // Knot
                    Box(
                        modifier = Modifier
                            .size(6.dp)
                            .clip(CircleShape)
                            .background(item.stringColor)
                    )
                    // String
                    Box(
                        modifier = Modifier
                            .width(2.dp)
                            .height(16.dp)
                            .background(Color(0xFF9E9E9E))
                    )
                }
            } else {
                // Popped visuals
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                ) {
                    // A popped cell has no click handler, so it cannot be popped again.
                    Text(
                        text = "💥",
                        fontSize = 28.sp
                    )
                    // The label stays visible in grey after the pop.
                    Text(
                        text = item.label,
                        style = MaterialTheme.typography.labelSmall.copy(
                            color = Color(0xFF757575),
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
        }
    }
}
