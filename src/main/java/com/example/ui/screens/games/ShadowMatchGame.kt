/*
 * Runs a four-item picture-to-shadow matching round as one composable. It draws four random items
 * from a fixed pool of eight and lists them as coloured pictures on the left and, in a separately
 * shuffled order, as dark silhouettes on the right. A tap on a picture stores it as the current
 * selection, and a tap on a shadow compares ids with that selection, recording a correct pair in a
 * shared list of matched ids. Every card's colours, borders and enabled state, plus the completion
 * banner, are derived from that list and the selection on each recomposition. Results leave only
 * through the three callbacks, and the Reset and Next Round buttons both rebuild the round through
 * the same local reset routine.
 */
package com.example.ui.screens.games

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The caller supplies the side effects. onMatchSuccess is called once per correct pair, and
 * onGameWon once when the fourth pair lands. onSpeak receives two strings on each tap of an
 * unmatched picture, each correct match and each wrong shadow tap. All three are called inline
 * from click handlers, after the state writes of that handler.
 */
@Composable
fun ShadowMatchGame(
    onMatchSuccess: () -> Unit,
    onGameWon: () -> Unit,
    onSpeak: (sindhi: String, english: String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The pool of eight entries is held by remember, so the list is built once while the
    // composable stays in composition. Ids 1 to 8 are distinct, which matters because matches,
    // selection and test tags are all keyed by id alone: two entries sharing an id would match and
    // highlight together.
    val allItemPool = remember {
        listOf(
            ShadowPair(1, "🐱", "Cat", "ٻلي"),
            ShadowPair(2, "🦁", "Lion", "شينهن"),
            ShadowPair(3, "🐘", "Elephant", "هاٿي"),
            ShadowPair(4, "🍎", "Apple", "صوف"),
            ShadowPair(5, "🦆", "Duck", "بتخ"),
            ShadowPair(6, "🚗", "Car", "گاڏي"),
            ShadowPair(7, "🥭", "Mango", "انب"),
            ShadowPair(8, "🐰", "Rabbit", "سهو")
        )
    }

    var roundNumber by remember { mutableIntStateOf(1) }
    // The initial draw happens once inside remember, so recompositions keep the same four items
    // and only resetRound replaces them. Because this is remember and not rememberSaveable, the
    // round is not kept if the composable leaves the composition or the activity is recreated.
    var currentItems by remember { mutableStateOf(allItemPool.shuffled().take(4)) }
    // A second, independent shuffle of the same four items, so the shadow column usually appears
    // in a different order from the pictures. For example, pictures Duck, Car, Cat, Mango might
    // pair with shadows Cat, Mango, Duck, Car. The orders can coincide by chance, since nothing
    // forces a difference.
    var shuffledShadows by remember { mutableStateOf(currentItems.shuffled()) }
    
    // Selection states
    var selectedItem by remember { mutableStateOf<ShadowPair?>(null) }
    // Snapshot state list of the ids already matched in this round. Reads of size and contains
    // inside the layout subscribe to it, so each add or clear recomposes the counter, the cards
    // and the banner. The count 4 checked against it in several places has to stay equal to the
    // take(4) used when drawing items.
    val matchedItemIds = remember { mutableStateListOf<Int>() }

    // Reset Round
    fun resetRound() {
        // Draws a fresh subset into a local first so that both columns are built from the same
        // four items. Shuffling the pool separately for the shadow column would give it different
        // items.
        val nextPick = allItemPool.shuffled().take(4)
        currentItems = nextPick
        shuffledShadows = nextPick.shuffled()
        selectedItem = null
        // Clearing selection and matches along with the items keeps old ids from marking new cards
        // as matched, and it hides the banner, whose visibility depends only on this list's size.
        // No callback fires here, so a mid-round reset reports nothing to the caller.
        matchedItemIds.clear()
    }

    // The outer column stacks the header row, the hint text, the two card columns and the banner.
    // The card row has weight 1f, so it fills whatever height the header and banner leave.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Progress & Reset row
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
                    // Reads the matched list size, so the counter updates on every correct pair:
                    // "Matched: 2 / 4" after two matches, and back to 0 after a reset.
                    Text(
                        text = "Matched: ${matchedItemIds.size} / 4",
                        style = MaterialTheme.typography.labelLarge.copy(
                            color = Color(0xFF2E7D32),
                            fontWeight = FontWeight.ExtraBold
                        )
                    )
                }
            }

            // Available at any time, including mid-round; it replaces the items at once and
            // discards progress.
            OutlinedButton(
                onClick = { resetRound() },
                modifier = Modifier.testTag("shadow_reset_button"),
                shape = RoundedCornerShape(14.dp)
            ) {
                Text(
                    text = "Reset",
                )
            }
        }

        Text(
            text = "Tap a colorful picture, then tap its matching shadow! 🐾",
            modifier = Modifier.padding(bottom = 12.dp),
            style = MaterialTheme.typography.bodySmall.copy(
                color = Color(0xFF455A64),
                fontWeight = FontWeight.Bold
            )
        )

        // Columns: Pictures (Left) and Shadows (Right)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Left Column: Color Pictures
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "🌟 Pictures",
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    style = MaterialTheme.typography.titleSmall.copy(
                        color = Color(0xFF1565C0),
                        fontWeight = FontWeight.Bold
                    )
                )

                // Iterates currentItems in drawn order. isMatched and isSelected are recomputed
                // from state on each recomposition rather than stored per card.
                for (pair in currentItems) {
                    val isMatched = matchedItemIds.contains(pair.id)
                    val isSelected = selectedItem?.id == pair.id
                    
                    // clip comes before clickable so the touch ripple stays inside the rounded
                    // shape. Matched cards are disabled, so once a picture is paired it cannot
                    // become the selection again. Selection wins in the border: a selected card
                    // gets a 3dp blue border, otherwise matched cards get green and the rest grey.
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(72.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .clickable(enabled = !isMatched) {
                                // Tapping another unmatched picture simply replaces the selection;
                                // nothing is cleared or spoken about the previous one.
                                selectedItem = pair
                                onSpeak("${pair.englishName}. ${pair.sindhiName}", "Find the shadow of ${pair.englishName}!")
                            }
                            .border(
                                width = if (isSelected) 3.dp else 1.dp,
                                color = if (isSelected) Color(0xFF1976D2) else if (isMatched) Color(0xFF4CAF50) else Color(0xFFE0E0E0),
                                shape = RoundedCornerShape(16.dp)
                            )
                            .testTag("item_card_${pair.id}"),
                        colors = CardDefaults.cardColors(
                            containerColor = if (isMatched) Color(0xFFE8F5E9) else Color.White
                        ),
                        elevation = CardDefaults.cardElevation(
                            defaultElevation = if (isSelected) 4.dp else 1.dp
                        )
                    ) {
                        Row(
                            modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = pair.emoji,
                                fontSize = 32.sp,
                            )

                            Column(horizontalAlignment = Alignment.End) {
                                Text(
                                    text = pair.englishName,
                                    style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold)
                                )
                                Text(
                                    text = pair.sindhiName,
                                    style = MaterialTheme.typography.labelSmall.copy(color = Color(0xFFAD1457))
                                )
                            }

                            // The check mark comes after the names in a SpaceBetween row, so on
                            // matched cards the names shift toward the centre instead of staying
                            // at the end.
                            if (isMatched) {
                                Icon(
                                    imageVector = Icons.Default.Check,
                                    contentDescription = "Matched",
                                    tint = Color(0xFF2E7D32),
                                    modifier = Modifier.size(20.dp)
                                )
                            }
                        }
                    }
                }
            }

            // Right Column: Dark Silhouettes (Shadows)
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "👤 Shadows",
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    style = MaterialTheme.typography.titleSmall.copy(
                        color = Color(0xFF424242),
                        fontWeight = FontWeight.Bold
                    )
                )

                // The shadow column iterates the separately shuffled list, so a card's position
                // here says nothing about its partner's position on the left; only the id links
                // them.
                for (pair in shuffledShadows) {
                    val isMatched = matchedItemIds.contains(pair.id)
                    // A shadow can be tapped only while some picture is selected and the shadow
                    // itself is still unmatched. With no selection every shadow is disabled, and
                    // matched shadows stay disabled, which keeps an id from being added to the
                    // list twice.
                    val isSelectionActive = selectedItem != null && !isMatched

                    // Comparison is by id against the current selection. Selecting Cat (id 1) and
                    // tapping the shadow with id 1 records a match, while tapping any other
                    // unmatched shadow only speaks the retry prompt.
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(72.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .clickable(enabled = isSelectionActive) {
                                // Check match!
                                if (selectedItem?.id == pair.id) {
                                    // Correct Match!
                                    matchedItemIds.add(pair.id)
                                    // Clearing the selection right after the add disables every
                                    // shadow card until the next picture tap, so a repeated tap
                                    // cannot score again.
                                    selectedItem = null
                                    // The callbacks run after the state writes, so the caller sees
                                    // the match already recorded, and the win check below reads
                                    // the list after this add.
                                    onMatchSuccess()
                                    onSpeak(
                                        "Great match! ${pair.englishName} is ${pair.sindhiName}!",
                                        "Awesome! That is the shadow of ${pair.englishName}!"
                                    )

                                    // Check win condition
                                    if (matchedItemIds.size == 4) {
                                        // Reached inside the click that adds the fourth id.
                                        // Matched shadows are disabled and only resetRound clears
                                        // the list, so the count reaches four once per round and
                                        // onGameWon fires once per round.
                                        onGameWon()
                                    }
                                } else {
                                    // A wrong guess leaves selectedItem unchanged, so the player
                                    // can try another shadow without selecting the picture again.
                                    onSpeak("Try again!", "Try again!")
                                }
                            }
                            .border(
                                width = 1.dp,
                                color = if (isMatched) Color(0xFF4CAF50) else Color(0xFFB0BEC5),
                                shape = RoundedCornerShape(16.dp)
                            )
                            .testTag("shadow_card_${pair.id}"),
                        colors = CardDefaults.cardColors(
                            containerColor = if (isMatched) Color(0xFFE8F5E9) else Color(0xFFECEFF1)
                        ),
                        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
                    ) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            // Matched shadows reveal the emoji with a check, mirroring the green
                            // styling of the matched picture card. Unmatched shadows never show
                            // the emoji's colours.
                            if (isMatched) {
                                Row(
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(pair.emoji, fontSize = 28.sp)
                                    Spacer(modifier = Modifier.width(6.dp))
                                    Icon(
                                        imageVector = Icons.Default.Check,
                                        contentDescription = "Matched",
                                        tint = Color(0xFF2E7D32),
                                        modifier = Modifier.size(22.dp)
                                    )
                                }
                            } else {
                                // Render as a dark silhouette:
                                // the emoji is drawn transparent over a dark circle to simulate a solid shadow
                                Surface(
                                    modifier = Modifier.size(52.dp),
                                    shape = androidx.compose.foundation.shape.CircleShape,
                                    color = Color(0xFF263238) // Dark silhouette backdrop
                                ) {
                                    Box(contentAlignment = Alignment.Center) {
                                        // The emoji still sets this element's size, but its glyph
                                        // is drawn transparent. What shows is a lighter, 85%
                                        // opaque grey circle sized to the text bounds, on top of
                                        // the darker 52dp circle.
                                        Text(
                                            text = pair.emoji,
                                            fontSize = 26.sp,
                                            color = Color.Transparent, // Emoji itself is transparent
                                            modifier = Modifier.background(
                                                Color(0xFF37474F).copy(alpha = 0.85f),
                                                androidx.compose.foundation.shape.CircleShape
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Dynamic Completion Banner
        AnimatedVisibility(
            visible = matchedItemIds.size == 4,
            enter = fadeIn() + scaleIn()
        ) {
            // The banner sits below the card row and fades and scales in once the matched list
            // holds four ids. It hides again as soon as resetRound clears the list, whichever
            // button triggers it.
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
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "🎉 آفرين! Perfect Shadow Match! 🎉",
                        style = MaterialTheme.typography.titleLarge.copy(
                            color = Color(0xFFE65100),
                            fontWeight = FontWeight.ExtraBold
                        )
                    )
                    Text(
                        text = "You identified all shadows correctly! +3 Stars ⭐",
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = Color(0xFF37474F),
                            fontWeight = FontWeight.Bold
                        ),
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // Starts the next round through the same resetRound as the Reset button, which
                    // clears the matches and so hides this banner.
                    Button(
                        onClick = {
                            roundNumber++
                            resetRound()
                        },
                        shape = RoundedCornerShape(14.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF2E7D32))
                    ) {
                        Text("Next Round")
                    }
                }
            }
        }
    }
}
