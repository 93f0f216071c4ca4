/*
 * Runs a memory game as a Compose screen: twelve shuffled cards, two per item, are laid out face
 * down in a three-column grid. A tap on an enabled card speaks its English name and records it as
 * the first or second pick, and the two picks are compared by matchKey. A match marks both cards
 * matched and bumps the pair count, while a mismatch starts a one-second coroutine that clears
 * both picks so the cards turn back. gameCards, the two pick indices, the counters and the pending
 * flip-back job are all remembered state shared by the restart helper, the grid and the win
 * overlay, and restart cancels any pending job before resetting the rest.
 */
package com.example.ui.screens.games

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The board is built and held inside this composable; the caller learns of progress only through
 * onGameWon, fired once when the last pair matches, and onSpeak, fired on every accepted tap.
 */
@Composable
fun MemoryMatchGame(
    onGameWon: () -> Unit,
    onSpeak: (String, String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Objects list (Emoji, English Name, local name)
    val sourceItems = remember {
        // Each Triple is (emoji, English name, local name), and the English name doubles as the
        // match key, so two items sharing an English name would count as a pair.
        listOf(
            Triple("🐱", "Cat", "\u067b\u0644\u064a"),
            Triple("🦆", "Duck", "\u0628\u062a\u062e"),
            Triple("🦁", "Lion", "\u0634\u064a\u0646\u0647\u0646"),
            Triple("🥭", "Mango", "\u0627\u0646\u0628"),
            Triple("🍎", "Apple", "\u0635\u0648\u0641"),
            Triple("⭐", "Star", "\u062a\u0627\u0631\u0648")
        )
    }

    // Game state variables; each item appears twice to form the pairs
    var gameCards by remember {
        // Card ids come from the item position, so item 2 (Lion) yields ids 4 and 5 and all twelve
        // ids are distinct, while both copies share matchKey "Lion".
        val pairs = sourceItems.mapIndexed { index, triple ->
            MemoryCard(
                id = index * 2,
                matchKey = triple.second,
                emoji = triple.first,
                englishName = triple.second,
                sindhiName = triple.third
            )
        } + sourceItems.mapIndexed { index, triple ->
            MemoryCard(
                id = index * 2 + 1,
                matchKey = triple.second,
                emoji = triple.first,
                englishName = triple.second,
                sindhiName = triple.third
            )
        }
        // Shuffling happens once, when this remembered state is first created, so the order
        // survives recomposition and changes only when restartGame assigns a new list.
        mutableStateOf(pairs.shuffled())
    }
    // Holds a position in the shuffled gameCards list, not a card id; null means no card is turned
    // up yet.
    var selectedFirstIndex by remember { mutableStateOf<Int?>(null) }
    // Non-null only between the second tap and either the match handling or the end of the
    // flip-back delay, and while set, it disables every card.
    var selectedSecondIndex by remember { mutableStateOf<Int?>(null) }
    // Counts completed pairs from 0 to 6 and drives the header, the win callback and the overlay.
    var matchCount by remember { mutableIntStateOf(0) }
    // Incremented on each second pick, so one move is two turns; clearing the board without a
    // mistake takes exactly 6 moves.
    var movesCount by remember { mutableIntStateOf(0) }
    // Set only when a mismatch launches its flip-back, so restartGame can cancel it.
    var flipBackJob by remember { mutableStateOf<Job?>(null) }
    // One scope for the whole board, so a flip-back outlives the cell that started it when that
    // cell scrolls out of view.
    val coroutineScope = rememberCoroutineScope()

    // To reset game board
    fun restartGame() {
        // Builds two cards per item by constructor position, then shuffles, so a restart gives a
        // new layout.
        gameCards = sourceItems.mapIndexed { index, triple ->
            MemoryCard(index * 2, triple.second, triple.first, triple.second, triple.third)
        }.plus(
            sourceItems.mapIndexed { index, triple ->
                MemoryCard(index * 2 + 1, triple.second, triple.first, triple.second, triple.third)
            }
        ).shuffled()
        // A flip-back still pending from the old board is cancelled so it cannot clear a new pick.
        flipBackJob?.cancel()
        // Clearing both picks re-enables every unmatched card on the new board.
        selectedFirstIndex = null
        selectedSecondIndex = null
        // Resetting matchCount to 0 also hides the win overlay, which is shown only at 6.
        matchCount = 0
        movesCount = 0
    }

    // The grid takes weight(1f), so it shrinks to leave room for the header and, once shown, the
    // win overlay below it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 6.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Game header progress and reset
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
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The total of 6 is written as a literal rather than read from
                    // sourceItems.size.
                    Text(
                        text = "Pairs: $matchCount / 6",
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = Color(0xFF512DA8),
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        text = "Moves: $movesCount",
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = Color(0xFF7E57C2),
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                }
            }
            // Restarting is allowed at any time, including during a pending flip-back, because
            // restartGame cancels that job.
            OutlinedButton(
                onClick = { restartGame() },
                modifier = Modifier.testTag("memory_restart_button"),
                shape = RoundedCornerShape(14.dp)
            ) {
                Text(text = "Restart Game", color = Color(0xFF004D46))
            }
        }

        // Grid of memory cards
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            modifier = Modifier
                .weight(1f)
                .testTag("memory_match_grid")
        ) {
            // Items are the list positions, so each cell reads its card by index and the pick
            // indices stay valid for as long as the list order does, which only restartGame
            // changes.
            items(gameCards.indices.toList()) { index ->
                val cardData = gameCards[index]
                // A card shows its face while it is either pick or already matched, and the same
                // flag disables its click, so a card cannot be picked twice or re-picked after
                // matching.
                val isFlipped = index == selectedFirstIndex || index == selectedSecondIndex || cardData.isMatched
                // Flip transition rotation animation
                val rotation by animateFloatAsState(
                    targetValue = if (isFlipped) 180f else 0f,
                    animationSpec = tween(400, easing = LinearEasing),
                    label = "flipRotation"
                )

                // Card backgrounds
                val backColor = when {
                    // Matched is tested before isFlipped because matched cards are also flipped
                    // and would otherwise get the revealed color.
                    cardData.isMatched -> Color(0xFFE0F2F1) // Soft green for matched
                    isFlipped -> Color(0xFFF0FFF0) // Soft green for revealed
                    else -> Color(0xFF004D46) // Teal for face down
                }
                // Only the face-down question mark reads this color; the revealed texts set their
                // own.
                val cardContentColor = if (isFlipped) Color.Black else Color.White

                // The graphicsLayer rotation is applied before clip and background, so the rounded
                // teal or green face turns with the card.
                Box(
                    modifier = Modifier
                        .aspectRatio(1f)
                        .fillMaxWidth()
                        .graphicsLayer {
                            // Animates from 0 to 180 over 400 ms linearly when the card is
                            // revealed and back to 0 when the picks are cleared.
                            rotationY = rotation
                            // Scaling the camera distance by density keeps the perspective of the
                            // Y rotation similar across screen densities instead of looking
                            // stretched up close.
                            cameraDistance = 12f * density
                        }
                        .testTag("memory_card_$index")
                        .clip(RoundedCornerShape(16.dp))
                        .background(backColor)
                        .clickable(
                            enabled = !isFlipped && selectedSecondIndex == null,
                            onClick = {
                                // Speak the card name when it is turned over
                                val phoneticPronunciation = cardData.englishName
                                onSpeak(phoneticPronunciation, "Male")

                                when {
                                    // The first pick only records its position; nothing is
                                    // compared until a second card is tapped.
                                    selectedFirstIndex == null -> {
                                        selectedFirstIndex = index
                                    }
                                    else -> {
                                        // Setting the second pick first locks the whole board
                                        // through the clickable condition until the picks are
                                        // cleared.
                                        selectedSecondIndex = index
                                        // A move is counted for every comparison, whether or not
                                        // it matches.
                                        movesCount++
                                        
                                        val first = selectedFirstIndex!!
                                        // The index of this tap cannot equal the first pick,
                                        // because the first card is flipped and therefore not
                                        // clickable.
                                        val second = index
                                        
                                        // Cards are compared by matchKey, the English name, rather
                                        // than by id, since the two copies of an item always have
                                        // different ids.
                                        if (gameCards[first].matchKey == gameCards[second].matchKey) {
                                            // MATCH FOUND
                                            // Trigger matched flag for both
                                            gameCards = gameCards.toMutableList().apply {
                                                // A new list is assigned instead of mutating the old
                                                // one, so the state holder sees a different value
                                                // and the grid recomposes with both cards matched.
                                                this[first] = this[first].copy(isMatched = true)
                                                this[second] = this[second].copy(isMatched = true)
                                            }
                                            // The incremented value is read back immediately
                                            // below, so the sixth match sees 6 and fires onGameWon
                                            // in the same tap.
                                            matchCount++
                                            selectedFirstIndex = null
                                            // Clearing the picks right away means a match unlocks
                                            // the board at once, with no delay.
                                            selectedSecondIndex = null
                                            
                                            // Check win state
                                            if (matchCount == sourceItems.size) {
                                                // All matched
                                                onGameWon()
                                            }
                                        } else {
                                            // NO MATCH - flip back after 1 second delay
                                            flipBackJob = coroutineScope.launch {
                                                // Both cards stay revealed for one second so the
                                                // player can see the mismatch before they turn back.
                                                delay(1000)
                                                // Clearing both picks sets isFlipped false for the
                                                // two cards, which animates them back to 0 degrees
                                                // and re-enables clicks.
                                                selectedFirstIndex = null
                                                selectedSecondIndex = null
                                            }
                                        }
                                    }
                                }
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The inner layer is flipped a further 180 degrees once the outer turn passes
                    // 90, so its two rotations add up to 360 and the face reads the right way
                    // round.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .graphicsLayer {
                                // Counter-rotate the content so it is not mirrored once the card has turned past 90 degrees
                                val isRotated = rotation > 90f
                                // At exactly 90 degrees the face is already shown but not yet
                                // counter-rotated; the card is edge-on then, so nothing visible is
                                // mirrored.
                                if (isRotated) {
                                    rotationY = 180f
                                } else {
                                    rotationY = 0f
                                }
                            },
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        // Show the face once the card has turned halfway
                        if (rotation >= 90f) {
                            // Revealed state contents
                            Text(
                                text = cardData.emoji,
                                modifier = Modifier.padding(bottom = 2.dp),
                                style = MaterialTheme.typography.headlineMedium.copy(fontSize = 38.sp),
                                textAlign = TextAlign.Center
                            )
                            // The revealed face stacks the emoji, the English name, a thin divider
                            // and the local name, in that order.
                            Text(
                                text = cardData.englishName,
                                color = Color.DarkGray,
                                fontWeight = FontWeight.ExtraBold,
                                style = MaterialTheme.typography.labelSmall,
                                textAlign = TextAlign.Center
                            )
                            // Small divider line
                            Box(modifier = Modifier.padding(vertical = 1.dp).size(width = 25.dp, height = 1.dp).background(Color.LightGray))
                            // Local name in dark teal
                            Text(
                                text = cardData.sindhiName,
                                color = Color(0xFF004D46),
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.labelMedium,
                                textAlign = TextAlign.Center
                            )
                        } else {
                            // Face down content
                            Text(
                                text = "❓",
                                style = MaterialTheme.typography.titleLarge.copy(fontSize = 32.sp),
                                color = cardContentColor,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
        }

        // Game completion overlay details
        AnimatedVisibility(
            visible = matchCount == 6,
            enter = fadeIn() + scaleIn(spring(dampingRatio = 0.5f))
        ) {
            // Appears only when matchCount reaches 6, fading and scaling in on a low-damping
            // spring, so it overshoots slightly as it arrives.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                shape = RoundedCornerShape(20.dp),
                color = Color(0xFFFFF9C4),
                shadowElevation = 6.dp
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = "🎉 زبردست! Shabaash! 🎉",
                        style = MaterialTheme.typography.titleLarge.copy(
                            color = Color(0xFFF57F17),
                            fontWeight = FontWeight.ExtraBold
                        )
                    )
                    // The move count shown here is the final one, because no card can be clicked
                    // once every card is matched.
                    Text(
                        text = "You found all pairs in $movesCount moves! +3 Stars!",
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = Color(0xFF424242),
                            fontWeight = FontWeight.Bold
                        ),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(top = 4.dp)
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    // Restarting here resets matchCount to 0, which hides this overlay again along
                    // with the new board.
                    Button(
                        onClick = { restartGame() },
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFFE65100)
                        ),
                        shape = RoundedCornerShape(14.dp)
                    ) {
                        Text(text = "Play Again! 🎄", color = Color.Black, fontWeight = FontWeight.SemiBold)
                    }
                }
            }
        }
    }
}
