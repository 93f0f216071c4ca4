/*
 * Runs a tap-to-pop balloon game. Twelve entries, each a label, an English word and a translated
 * label, are paired with colors and kept in an observable list, which a three-column grid draws.
 * Every unpopped balloon bobs on one shared animation. Tapping a balloon marks its list entry
 * popped, raises a counter and calls the host back for feedback and for speaking the entry's
 * English word. When the counter reaches the total, a completion card appears; the header button
 * and the card's button both run the same reset, which clears every popped flag and sets the
 * counter back to zero.
 */
package com.example.ui.screens.games

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * onPopSuccess runs once for each accepted pop, just before onSpeak. onSpeak receives the
 * balloon's English word together with the fixed language string "English".
 */
@Composable
fun BalloonPopGame(
    onPopSuccess: () -> Unit,
    onSpeak: (text: String, language: String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Balloons palette
    val balloonColors = remember {
        // Each pair is (balloon color, string color). There are eight pairs for twelve balloons,
        // so colors repeat by index modulo 8: balloon 9 takes 9 % 8 = 1, the second pair, and
        // balloons 8 to 11 reuse the first four pairs.
        listOf(
            Color(0xFFFF5252) to Color(0xFFD32F2F), // Red
            Color(0xFF448AFF) to Color(0xFF1976D2), // Blue
            Color(0xFF69F0AE) to Color(0xFF388E3C), // Green
            Color(0xFFFFD740) to Color(0xFFFFA000), // Amber
            Color(0xFFE040FB) to Color(0xFF7B1FA2), // Purple
            Color(0xFFFF6E40) to Color(0xFFE64A19), // Deep orange
            Color(0xFF18FFFF) to Color(0xFF0097A7), // Cyan
            Color(0xFFFF4081) to Color(0xFFC2185B) // Pink
        )
    }
    
    val alphabetItems = remember {
        // Each triple is (shown label, spoken English word, translated label). Their order sets
        // the balloon ids and the grid positions. The list must stay the same size as
        // totalBalloons, or the counter can never equal it and the completion card never appears.
        listOf(
            Triple("A", "Apple", "الف"),
            Triple("B", "Ball", "ٻ"),
            Triple("C", "Cat", "ٻلي"),
            Triple("D", "Duck", "بتخ"),
            Triple("1", "One", "هڪ"),
            Triple("2", "Two", "ٻه"),
            Triple("3", "Three", "ٽي"),
            Triple("4", "Four", "چار"),
            Triple("5", "Five", "پنج"),
            Triple("⭐", "Star", "تارو"),
            Triple("🍎", "Apple", "صوف"),
            Triple("🦁", "Lion", "\u0634\u064a\u0646\u0647\u0646")
        )
    }
    
    // Rises by one for each tap that passes the unpopped check, and goes back to 0 only inside
    // resetBalloons.
    var poppedBalloonsCount by remember { mutableIntStateOf(0) }
    // The HUD shows this number, and the completion card appears when poppedBalloonsCount equals
    // it.
    val totalBalloons = 12
    
    // Balloons tracking list
    val balloons = remember {
        // Built once and kept across recompositions. Entries are replaced by copies rather than
        // changed in place, because the snapshot list reports element writes to the grid, which
        // then redraws the affected cells.
        mutableStateListOf<BalloonItem>().apply {
            alphabetItems.forEachIndexed { index, (letter, english, sindhi) ->
                val colorPair = balloonColors[index % balloonColors.size]
                // The id equals the list index, and isPopped starts as false, so the game opens
                // with every balloon visible.
                add(
                    BalloonItem(
                        id = index,
                        label = letter,
                        phonetic = english,
                        sindhiLabel = sindhi,
                        balloonColor = colorPair.first,
                        stringColor = colorPair.second,
                        isPopped = false
                    )
                )
            }
        }
    }
    
    // Smooth continuous bobbing animation
    val infiniteTransition = rememberInfiniteTransition(label = "balloon_bob")
    // Moves from -5 to 5 over 1400 ms and back again in Reverse mode, a 2800 ms cycle. This single
    // value is read as a dp offset by every unpopped balloon, so all of them bob in step.
    val bobOffset by infiniteTransition.animateFloat(
        initialValue = -5f,
        targetValue = 5f,
        animationSpec = infiniteRepeatable(
            animation = tween(1400, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "bob_offset"
    )

    // A local helper used by both the HUD button and the completion card button. Setting the count
    // to 0 hides the completion card. Each element is replaced by a copy with isPopped false, so
    // the grid notices the write and draws that balloon again.
    fun resetBalloons() {
        poppedBalloonsCount = 0
        balloons.forEachIndexed { index, oldItem ->
            balloons[index] = oldItem.copy(isPopped = false)
        }
    }

    // Stacks the HUD, the hint, the grid and the completion card. The grid's weight(1f) gives it
    // whatever height the other three leave, so the card fits below it when shown.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // HUD row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Surface(
                shape = RoundedCornerShape(14.dp),
                color = Color.White,
                shadowElevation = 1.dp
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Reads poppedBalloonsCount, so it recomposes on every pop and every reset;
                    // after three pops it reads "🎈 Popped: 3 / 12".
                    Text(
                        text = "🎈 Popped: $poppedBalloonsCount / $totalBalloons",
                        style = MaterialTheme.typography.labelLarge.copy(
                            fontWeight = FontWeight.ExtraBold,
                            color = Color(0xFFD81B60)
                        )
                    )
                }
            }
            
            // Resets at any point in the game, not only after every balloon is popped; the test
            // tag lets UI tests find it.
            OutlinedButton(
                onClick = { resetBalloons() },
                modifier = Modifier.testTag("balloon_reset_button"),
                shape = RoundedCornerShape(14.dp)
            ) {
                Text(
                    "🔄 New Set", 
                    fontWeight = FontWeight.ExtraBold, 
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
        
        // Instruct hint
        Text(
            text = "Tap on the floating balloons to pop and hear them! 🎈",
            style = MaterialTheme.typography.bodySmall.copy(
                fontWeight = FontWeight.Bold,
                color = Color(0xFF5D4037)
            ),
            modifier = Modifier.padding(bottom = 6.dp)
        )
        
        // Balloons Grid display
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier
                .weight(1f)
                .testTag("balloon_grid"),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Three fixed columns over twelve entries give four rows. aspectRatio 0.75 makes each
            // cell's height its width divided by 0.75, so a 90 dp wide cell is 120 dp tall. The
            // cell Box stays in place after a pop, so the other balloons keep their positions. A
            // popped cell drops the bob offset, eases its scale toward 0.05 on a bouncy spring and
            // fades its alpha to 0 over 250 ms.
            itemsIndexed(balloons) { index, balloon ->
                Box(
                    modifier = Modifier
                        .aspectRatio(0.75f) // width to height ratio
                        .offset(y = if (balloon.isPopped) 0.dp else bobOffset.dp)
                        .scale(
                            animateFloatAsState(
                                targetValue = if (balloon.isPopped) 0.05f else 1f,
                                animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy)
                            ).value
                        )
                        .alpha(
                            animateFloatAsState(
                                targetValue = if (balloon.isPopped) 0f else 1f,
                                animationSpec = tween(250)
                            ).value
                        )
                ) {
                    // The balloon shape and its click handler exist only while the entry is
                    // unpopped, so a popped cell takes no further taps.
                    if (!balloon.isPopped) {
                        BalloonShape(
                            letter = balloon.label,
                            enName = balloon.phonetic,
                            sdName = balloon.sindhiLabel,
                            bgStart = balloon.balloonColor,
                            bgEnd = balloon.stringColor,
                            modifier = Modifier
                                .fillMaxSize()
                                .testTag("balloon_item_$index")
                                .clickable {
                                    // The counter goes up first, then the entry is replaced by a
                                    // popped copy, and the balloon disappears on the next
                                    // recomposition. Only after both state writes do onPopSuccess
                                    // and onSpeak run, in that order.
                                    if (!balloon.isPopped) {
                                        // Pop feedback
                                        poppedBalloonsCount++
                                        balloons[index] = balloon.copy(isPopped = true)
                                        onPopSuccess()
                                        // Speaks the entry's second element, such as "Apple" for
                                        // label A. The translated label is only displayed, never
                                        // passed on.
                                        onSpeak(balloon.phonetic, "English")
                                    }
                                }
                        )
                    }
                }
            }
        }
        
        // Done state card
        AnimatedVisibility(
            visible = poppedBalloonsCount == totalBalloons,
            enter = fadeIn() + scaleIn()
        ) {
            // Visible only while poppedBalloonsCount equals totalBalloons, and it fades and scales
            // in together. Either reset button sets the count to 0, which hides the card again.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                shape = RoundedCornerShape(20.dp),
                color = Color(0xFFFFF9C4),
                shadowElevation = 4.dp
            ) {
                Column(
                    modifier = Modifier.padding(14.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = "🎉 زبردست! All Balloons Popped! 🎉",
                        style = MaterialTheme.typography.titleLarge.copy(
                            fontWeight = FontWeight.ExtraBold,
                            color = Color(0xFFE65100)
                        )
                    )
                    Text(
                        text = "You popped all 12 balloons and learned letters! +3 Stars ⭐",
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontWeight = FontWeight.Bold,
                            color = Color(0xFF37474F)
                        ),
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.height(8.dp))
                    // Runs the same resetBalloons as the HUD button; the card then closes because
                    // the count is no longer equal to the total.
                    Button(
                        onClick = { resetBalloons() },
                        shape = RoundedCornerShape(14.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFD81B60))
                    ) {
                        Text("🔄 Replay Balloons!", fontWeight = FontWeight.ExtraBold)
                    }
                }
            }
        }
    }
}
