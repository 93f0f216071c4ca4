/*
 * Builds the Sindhi alphabet screen, with three modes (letter grid, tracing, quiz) chosen by a
 * pill row and a star counter beside them. SindhiScreen holds all the state in remembered values:
 * the chosen tab, the letter whose detail dialog is open, the character to trace, the grid filter
 * and the star count. Taps in the grid, the tracing view, the quiz and the dialog go through
 * callbacks that change this state and call the shared KidsSoundHelper to speak or play sounds.
 * The detail dialog can send the user to the tracing tab by setting the character to trace first
 * and then switching tabs.
 */
package com.example.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Draw
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.SportsEsports
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.data.model.SindhiAlphabetRepository
import com.example.data.model.SindhiLetter
import com.example.ui.components.KidsTopBar
import com.example.ui.screens.sindhi.SindhiLetterDetailDialog
import com.example.ui.screens.sindhi.SindhiMatchingGame
import com.example.ui.screens.sindhi.SindhiTracingView
import com.example.ui.theme.SindhiCardGradEnd
import com.example.util.KidsSoundHelper

@Composable
fun SindhiScreen(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // remember keeps the same helper instance across recompositions, so getInstance runs only when
    // the screen enters composition.
    val soundHelper = remember { KidsSoundHelper.getInstance(context) }
    
    // These values use remember rather than rememberSaveable, so they return to their initial
    // values whenever the screen leaves composition.
    var selectedTab by remember { mutableStateOf(SindhiTab.LEARN) }
    var selectedLetterForDetail by remember { mutableStateOf<SindhiLetter?>(null) }
    var tracingChar by remember { mutableStateOf("ا") } // Default character to trace
    var filterCategory by remember { mutableStateOf("ALL") }
    // The star count starts at 5 and only goes up, once per successful trace or correct quiz
    // match.
    var earnedStars by remember { mutableIntStateOf(5) }

    // The repository list is read once and reused by the grid, the tracing callback and the quiz
    // speech lookup.
    val allLetters = remember { SindhiAlphabetRepository.letters }

    // Keyed on filterCategory, so the filtering runs again only when the filter changes, not on
    // every recomposition.
    val displayedLetters = remember(filterCategory) {
        // Only "SPECIAL" narrows the list to letters flagged isImplosiveOrNasal. "ALL" or any
        // other value shows the full list.
        if (filterCategory == "SPECIAL") {
            allLetters.filter { it.isImplosiveOrNasal }
        } else {
            allLetters
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(Color(0xFFFCE4EC), Color(0xFFF3E5F5), Color(0xFFFFFFFF))
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Unified Beautiful Header
        KidsTopBar(
            title = "Sindhi Alphabet (52 Letters)",
            sindhiTitle = "سنڌي الف ب (52 اکر)",
            accentColor = SindhiCardGradEnd,
            onBackClick = onBackClick
        )

        // Mode Selector Row & Stars - Ultra-compact single line for maximum grid visibility!
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the pills all the width left after the spacer and the star badge,
            // so the badge is never squeezed out.
            Row(
                Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top
            ) {
                SindhiModePill(
                    title = "الف ب",
                    icon = Icons.Default.School,
                    isSelected = selectedTab == SindhiTab.LEARN,
                    onClick = { selectedTab = SindhiTab.LEARN }
                )

                SindhiModePill(
                    title = "اکر لکو",
                    icon = Icons.Default.Draw,
                    isSelected = selectedTab == SindhiTab.TRACE,
                    onClick = { selectedTab = SindhiTab.TRACE }
                )

                SindhiModePill(
                    title = "ڪوئيز",
                    icon = Icons.Default.SportsEsports,
                    isSelected = selectedTab == SindhiTab.QUIZ,
                    onClick = { selectedTab = SindhiTab.QUIZ }
                )
            }

            // Keeps a fixed gap between the last pill and the star badge.
            Spacer(modifier = Modifier.width(8.dp))

            // Stars Balance Badge - Super compact
            Surface(
                shape = RoundedCornerShape(16.dp),
                color = Color(0xFFFFF8E1),
                shadowElevation = 2.dp
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Icon(
                        Icons.Default.Star,
                        contentDescription = "Stars",
                        tint = Color(0xFFFFB300),
                        modifier = Modifier.size(20.dp)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // Reads earnedStars directly, so this text recomposes each time a trace or
                    // quiz callback increments it.
                    Text(
                        text = "$earnedStars",
                        style = MaterialTheme.typography.titleMedium.copy(
                            fontWeight = FontWeight.ExtraBold,
                            color = Color(0xFFE65100)
                        )
                    )
                }
            }
        }

        // Main content area
        when (selectedTab) {
            // The LEARN tab is the only one with the filter chips and the grid. The other tabs
            // hand the whole content area to their own composables.
            SindhiTab.LEARN -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Filter chips (All / Special Implosive & Nasal sounds)
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Both chips write plain strings into filterCategory, and the
                        // displayedLetters block at the top compares them by value.
                        SindhiFilterChip(
                            text = "سڀئي اکر (52)",
                            isSelected = filterCategory == "ALL",
                            onClick = { filterCategory = "ALL" }
                        )

                        SindhiFilterChip(
                            text = "خاص سنڌي آواز (ٻ، ڄ، ڏ، ڳ، ڻ، ڃ) ✨",
                            isSelected = filterCategory == "SPECIAL",
                            onClick = { filterCategory = "SPECIAL" }
                        )
                    }

                    // Force RTL layout for the Sindhi alphabet grid
                    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                        // Inside the RTL provider the three fixed columns fill from the right, so
                        // the first letter of the list sits in the top-right cell.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(3),
                            modifier = Modifier
                                .fillMaxSize()
                                .testTag("sindhi_alphabet_grid"),
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                            horizontalArrangement = Arrangement.spacedBy(10.dp)
                        ) {
                            // The letter string is the item key, so each letter string must be
                            // unique in the list, because Compose lazy layouts reject duplicate
                            // keys. Keys also let the grid keep item state when the filter changes
                            // the list.
                            items(
                                count = displayedLetters.size,
                                key = { displayedLetters[it].letter }
                            ) { index ->
                                val letter = displayedLetters[index]
                                // Each tap speaks the letter's name first. Then tapping the letter
                                // already selected clears the selection, and tapping any other
                                // letter selects it, which opens the detail dialog.
                                SindhiAlphabetCard(
                                    letter = letter,
                                    onClick = {
                                        // Play Sindhi character localized Name
                                        soundHelper.speak(letter.nameSindhi, letter.transliteration)
                                        if (selectedLetterForDetail?.letter == letter.letter) {
                                            selectedLetterForDetail = null
                                        } else {
                                            selectedLetterForDetail = letter
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            }

            SindhiTab.TRACE -> {
                // The tracing view is driven entirely by tracingChar, which this screen owns, so a
                // letter picked in the detail dialog shows up here.
                SindhiTracingView(
                    targetCharacter = tracingChar,
                    onCharacterChanged = { newLetter ->
                        tracingChar = newLetter
                        val letterObj = allLetters.find { it.letter == newLetter }
                        val targetName = letterObj?.nameSindhi ?: newLetter
                        val transPh = letterObj?.transliteration ?: newLetter
                        soundHelper.speak(targetName, transPh)
                    },
                    onSuccessfulTrace = {
                        earnedStars++
                        soundHelper.playFanfare()
                    }
                )
            }

            SindhiTab.QUIZ -> {
                // A correct match adds one star and plays the success tone. A successful trace
                // plays the fanfare instead.
                SindhiMatchingGame(
                    onMatchCorrect = {
                        earnedStars++
                        soundHelper.playSuccessTone()
                    },
                    onSpeak = { sindhiSpeech ->
                        // Also try to find transliteration string based on speech for TTS
                        val matchingLetter = allLetters.find { sindhiSpeech.startsWith("${it.letter} ") }
                        val transph = matchingLetter?.let { "${it.transliteration} for ${it.exampleWordEnglish}" }
                        soundHelper.speak(sindhiSpeech, transph)
                    }
                )
            }
        }
    }

    // Detailed Modal showing words for selected letter
    selectedLetterForDetail?.let { letter ->
        SindhiLetterDetailDialog(
            letter = letter,
            onDismiss = { selectedLetterForDetail = null },
            onSpeak = {
                soundHelper.speak(
                    "${letter.nameSindhi}. ${letter.exampleWordSindhi}",
                    "${letter.transliteration}. ${letter.transliteration} for ${letter.exampleWordEnglish}"
                )
            },
            onTraceLetter = { charToTrace ->
                tracingChar = charToTrace
                selectedTab = SindhiTab.TRACE
            }
        )
    }
}

/**
 * Shows one grid cell: the large letter in its primary color, an emoji with the example word, and
 * the letter's name underneath. The grid cell sets the width and the card fixes the height at 108
 * dp.
 */
@Composable
private fun SindhiAlphabetCard(
    letter: SindhiLetter,
    onClick: () -> Unit
) {
    // Shadow comes before clip and both use the same 20 dp shape, so the shadow follows the
    // rounded outline and the click ripple stays inside it.
    Card(
        modifier = Modifier
            .height(108.dp)
            .shadow(2.dp, RoundedCornerShape(20.dp))
            .clip(RoundedCornerShape(20.dp))
            .clickable { onClick() }
            .testTag("sindhi_card_${letter.letter}"),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        // The gradient runs from white at the top to the letter's secondary color at 22% alpha at
        // the bottom, so each card is tinted with its own color.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.White,
                            letter.secondaryColor.copy(alpha = 0.22f)
                        )
                    )
                )
                .padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // Large Sindhi character
            Text(
                text = letter.letter,
                style = MaterialTheme.typography.headlineMedium.copy(
                    fontSize = 32.sp,
                    fontWeight = FontWeight.ExtraBold,
                    color = letter.primaryColor
                )
            )

            // Mini Word sample
            Row(
                modifier = Modifier.padding(top = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // The emoji is sized in sp on its own and has no style, so theme typography does
                // not change it.
                Text(
                    text = letter.emoji,
                    fontSize = 16.sp
                )
                Spacer(modifier = Modifier.width(4.dp))
                // maxLines = 1 keeps long example words from growing taller than the fixed card
                // height.
                Text(
                    text = letter.exampleWordSindhi,
                    style = MaterialTheme.typography.labelSmall.copy(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color(0xFF37474F)
                    ),
                    maxLines = 1
                )
            }

            // Name label under the word sample
            Text(
                text = letter.nameSindhi,
                style = MaterialTheme.typography.labelSmall.copy(
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = Color(0xFF6A1B9A)
                ),
                modifier = Modifier.padding(top = 1.dp),
                maxLines = 1
            )
        }
    }
}

// Modern mode tab style pill
@Composable
private fun SindhiModePill(
    title: String,
    icon: ImageVector,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // One shape object is passed to the Surface, so its clip, shadow and click bounds all match.
    val shapes = RoundedCornerShape(16.dp)
    // The selected pill uses the same SindhiCardGradEnd color as the header, and its icon and text
    // switch to white so they stay readable on it.
    val bgColor = if (isSelected) SindhiCardGradEnd else Color.White
    // The selected pill sits slightly higher (2 dp against 1 dp) to set it apart along with its
    // color.
    val elevation = if (isSelected) 2.dp else 1.dp
    // The clickable Surface overload makes the whole rounded pill the touch target, at a fixed 44
    // dp height.
    Surface(
        onClick = onClick,
        modifier = Modifier.height(44.dp),
        shape = shapes,
        color = bgColor,
        shadowElevation = elevation
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The title doubles as the icon's content description, so accessibility services read
            // the same label the pill shows.
            Icon(
                icon,
                contentDescription = title,
                modifier = Modifier.size(18.dp),
                tint = if (isSelected) Color.White else Color(0xFF5D5370)
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = title,
                style = MaterialTheme.typography.labelMedium.copy(
                    color = if (isSelected) Color.White else Color(0xFF5D5370),
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }
}

// Modern sub-filtering button chip
@Composable
private fun SindhiFilterChip(
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // A selected chip is filled with a fixed magenta and shows white text. An unselected chip is
    // white with grey text, and both keep the same 1 dp shadow.
    val chipShapes = RoundedCornerShape(12.dp)
    val chipBg = if (isSelected) Color(0xFFAD1457) else Color.White
    Surface(
        onClick = onClick,
        shape = chipShapes,
        color = chipBg,
        shadowElevation = 1.dp
    ) {
        // The text padding alone sets the chip's size, so a longer label such as the
        // special-sounds one makes a wider chip.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
            style = MaterialTheme.typography.labelSmall.copy(
                color = if (isSelected) Color.White else Color(0xFF455A64),
                fontWeight = FontWeight.Bold
            )
        )
    }
}
