/*
 * Renders the English alphabet screen: a header, a row of three mode pills with a star counter,
 * and a body that switches between a filterable letter grid, a tracing view and a matching quiz.
 * EnglishScreen owns all the state (selected tab, letter shown in the detail dialog, letter being
 * traced, grid filter and star count) and passes it down as plain values and callbacks, so the
 * child composables only report events back. Taps on grid cards, traced stars and correct quiz
 * matches all go through one shared sound helper. The detail dialog is composed whenever a letter
 * is selected, and its trace action writes tracingChar before switching the tab so the tracing
 * view opens on that letter. The small pill, chip and badge composables below are stateless and
 * only reflect the flags they are given.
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
import androidx.compose.foundation.lazy.grid.items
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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.data.model.EnglishAlphabetRepository
import com.example.data.model.EnglishLetter
import com.example.ui.components.KidsTopBar
import com.example.ui.screens.english.LetterDetailDialog
import com.example.ui.screens.english.LetterMatchingGame
import com.example.ui.screens.english.LetterTracingView
import com.example.ui.theme.EnglishCardGradEnd
import com.example.util.KidsSoundHelper

/**
 * Entry composable for the alphabet section; onBackClick is handed straight to the top bar, and
 * modifier applies only to the outer Column, not to the dialog.
 */
@Composable
fun EnglishScreen(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Held in remember so getInstance runs once while this screen stays in composition instead of
    // on every recomposition.
    val soundHelper = remember { KidsSoundHelper.getInstance(context) }

    // All of these use remember rather than rememberSaveable, so they return to their initial
    // values if the screen leaves composition or the activity is recreated.
    var selectedTab by remember { mutableStateOf(EnglishTab.LEARN) }
    // Non-null means the detail dialog is showing; it is set by a card tap and cleared only by the
    // dialog's dismiss callback.
    var selectedLetterForDetail by remember { mutableStateOf<EnglishLetter?>(null) }
    // Starts on 'A'; changed either by the tracing view's own letter picker or by the dialog's
    // trace action.
    var tracingChar by remember { mutableStateOf('A') }
    // Only the three listed strings are set by the chips; any other value falls through to the
    // full list in the when below.
    var filterCategory by remember { mutableStateOf("ALL") } // "ALL", "VOWELS", "CONSONANTS"
    // Begins at 5 and only ever grows, by one for each traced star and one for each correct quiz
    // match; nothing here lowers or caps it.
    var earnedStars by remember { mutableIntStateOf(5) }

    // Read once with no key, so the grid keeps the list it saw on first composition.
    val allLetters = remember { EnglishAlphabetRepository.letters }
    // Recomputed only when filterCategory changes; for example, switching to "VOWELS" keeps just
    // the letters whose isVowel is true, and "CONSONANTS" keeps the rest.
    val displayedLetters = remember(filterCategory) {
        when (filterCategory) {
            "VOWELS" -> allLetters.filter { it.isVowel }
            "CONSONANTS" -> allLetters.filter { !it.isVowel }
            else -> allLetters
        }
    }

    // Vertical layout of header, tab row and the active body, painted over a light cyan-to-white
    // vertical gradient.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    colors = listOf(Color(0xFFE0F7FA), Color(0xFFE1F5FE), Color(0xFFFFFFFF))
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // App Header with Back Button
        KidsTopBar(
            "English Alphabet (A–Z)",
            "\u0627\u0646\u06af\u0631\u064a\u0632\u064a \u0627\u0644\u0641 \u0628",
            EnglishCardGradEnd,
            onBackClick
        )

        // Tab Selector Row with Star Balance
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the pills take all width left over after the spacer and badge,
            // keeping the badge pinned to the end.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Each pill compares against selectedTab for its highlight and writes its own tab
                // on click, so exactly one pill looks selected.
                ModePill(
                    title = "A–Z",
                    icon = Icons.Default.School,
                    isSelected = selectedTab == EnglishTab.LEARN,
                    onClick = { selectedTab = EnglishTab.LEARN }
                )
                ModePill(
                    title = "Trace",
                    icon = Icons.Default.Draw,
                    isSelected = selectedTab == EnglishTab.TRACE,
                    onClick = { selectedTab = EnglishTab.TRACE }
                )
                ModePill(
                    title = "Quiz",
                    icon = Icons.Default.SportsEsports,
                    isSelected = selectedTab == EnglishTab.QUIZ,
                    onClick = { selectedTab = EnglishTab.QUIZ }
                )
            }

            // Keeps a gap between the last pill and the badge when the pills fill their weighted
            // space.
            Spacer(Modifier.width(8.dp))

            // stars badge
            StarBadge(earnedStars)
        }

        // Only the branch for the current tab is composed; switching tabs removes the others from
        // composition.
        when (selectedTab) {
            // Grid mode: filter chips above a three-column letter grid.
            EnglishTab.LEARN -> {
                // fillMaxSize lets the grid below take all remaining height so it scrolls inside
                // this screen.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Category Filter Chip selector
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The counts in these labels are fixed text and are not worked out from
                        // the repository list.
                        FilterChip(
                            text = "All (26)",
                            isSelected = filterCategory == "ALL",
                            onClick = { filterCategory = "ALL" }
                        )
                        // Selecting this chip changes filterCategory, which rebuilds
                        // displayedLetters through its remember key.
                        FilterChip(
                            text = "Vowels (5) ⭐",
                            isSelected = filterCategory == "VOWELS",
                            onClick = { filterCategory = "VOWELS" }
                        )
                        // The last of the three chips, mapping to the isVowel == false filter.
                        FilterChip(
                            text = "Consonants (21)",
                            isSelected = filterCategory == "CONSONANTS",
                            onClick = { filterCategory = "CONSONANTS" }
                        )
                    }

                    // Letter grid display
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(3),
                        modifier = Modifier
                            .fillMaxSize()
                            .testTag("english_alphabet_grid"),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // Keys are the letter chars; lazy grid keys must be unique, so each char
                        // may appear only once in displayedLetters. A tap both opens the dialog
                        // and speaks a phrase such as "A for Apple." built from char and word.
                        items(
                            displayedLetters,
                            key = { it.char }
                        ) { letter ->
                            AlphabetCard(
                                letter = letter,
                                onClick = {
                                    selectedLetterForDetail = letter
                                    // Pronounce letter instantly
                                    soundHelper.speak("${letter.char} for ${letter.word}.")
                                }
                            )
                        }
                    }
                }
            }
            // Tracing mode works on tracingChar, whichever way it was last set.
            EnglishTab.TRACE -> {
                // A letter change updates state and speaks just that character; each earned star
                // adds one to the badge and plays a fanfare.
                LetterTracingView(
                    currentChar = tracingChar,
                    onLetterChange = { newChar ->
                        tracingChar = newChar
                        soundHelper.speak(newChar.toString())
                    },
                    onStarEarned = {
                        earnedStars += 1
                        soundHelper.playFanfare()
                    }
                )
            }
            // Quiz mode keeps no state here; it only reports correct matches and text to be
            // spoken.
            EnglishTab.QUIZ -> {
                // A correct match adds one star and plays the success tone, while onSpeak forwards
                // any text straight to the sound helper.
                LetterMatchingGame(
                    onCorrectMatch = {
                        earnedStars += 1
                        soundHelper.playSuccessTone()
                    },
                    onSpeak = { text -> soundHelper.speak(text) }
                )
            }
        }
    }

    // Letter detail dialog
    selectedLetterForDetail?.let { letter ->
        LetterDetailDialog(
            letter = letter,
            onDismiss = { selectedLetterForDetail = null },
            onSpeak = {
                soundHelper.speakPhonics(letter.char, letter.word)
            },
            onTraceLetter = { c ->
                tracingChar = c
                selectedTab = EnglishTab.TRACE
            }
        )
    }
}

/**
 * One grid cell: uppercase and lowercase letter, emoji with word, and the translation label, all
 * inside a fixed 104dp card.
 */
@Composable
private fun AlphabetCard(letter: EnglishLetter, onClick: () -> Unit) {
    // Shadow comes before clip so it is drawn outside the rounded outline, and clip comes before
    // clickable so the touch ripple is cut to the rounded shape too.
    Card(
        modifier = Modifier
            .height(104.dp)
            .shadow(2.dp, RoundedCornerShape(20.dp))
            .clip(RoundedCornerShape(20.dp))
            .clickable(onClick = onClick)
            .testTag("alphabet_card_${letter.char}"),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        // Tints each card from white at the top to the letter's secondaryColor at 22% opacity at
        // the bottom.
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
            // Uppercase and Lowercase Match: e.g. "A a"
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The stored char is shown here as the large form; the smaller form beside it is
                // derived from it.
                Text(
                    text = "${letter.char}",
                    style = MaterialTheme.typography.headlineMedium.copy(
                        color = letter.primaryColor,
                        fontSize = 26.sp,
                        fontWeight = FontWeight.ExtraBold
                    )
                )
                // lowercaseChar turns 'B' into 'b', drawn smaller and slightly faded next to the
                // large letter.
                Text(
                    text = "${letter.char.lowercaseChar()}",
                    style = MaterialTheme.typography.titleMedium.copy(
                        color = letter.primaryColor.copy(alpha = 0.8f),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    ),
                    modifier = Modifier.padding(start = 2.dp)
                )
            }

            // Emoji and word: e.g. 🍎 Apple
            Row(
                modifier = Modifier.padding(top = 2.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The emoji is plain text, so its look depends on the device font.
                Text(
                    text = letter.emoji,
                    fontSize = 18.sp
                )
                // Fixed gap between the emoji and the word.
                Spacer(Modifier.width(4.dp))
                // Limited to one line so a long word cannot push the card past its fixed height.
                Text(
                    text = letter.word,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = Color(0xFF37474F),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }

            // Sindhi tiny label
            Text(
                text = letter.sindhiTranslation,
                modifier = Modifier.padding(top = 1.dp),
                maxLines = 1,
                style = MaterialTheme.typography.labelSmall.copy(
                    color = Color(0xFF6A1B9A),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold
                )
            )

        }
    }
}

/**
 * The star count beside the mode pills; MathsScreen shows the same badge.
 */
@Composable
internal fun StarBadge(earnedStars: Int) {
    // Shows the count exactly as passed, with no formatting or upper limit, so large values just
    // widen the badge.
    Surface(
        shape = RoundedCornerShape(16.dp),
        color = Color(0xFFFFF8E1),
        shadowElevation = 2.dp
    ) {
        // Padding sits inside the Surface so the pale background surrounds both icon and number.
        Row(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has a content description so screen readers announce it along with the
            // number.
            Icon(
                Icons.Default.Star,
                contentDescription = "Stars",
                modifier = Modifier.size(20.dp),
                tint = Color(0xFFFFB300)
            )
            // Small gap between the star and the number.
            Spacer(Modifier.width(4.dp))
            // Re-renders whenever the caller passes a new earnedStars value.
            Text(
                text = "$earnedStars",
                style = MaterialTheme.typography.titleMedium.copy(
                    color = Color(0xFFE65100),
                    fontWeight = FontWeight.ExtraBold
                )
            )
        }
    }
}

/**
 * Selection only changes colours and elevation: filled selectedColor with white content when
 * selected, white with grey content otherwise; it defaults to the English theme colour so other
 * screens can pass their own.
 */
@Composable
internal fun ModePill(
    title: String,
    icon: ImageVector,
    isSelected: Boolean,
    onClick: () -> Unit,
    selectedColor: Color = EnglishCardGradEnd
) {
    // The onClick overload of Surface makes the whole 44dp pill the touch target.
    Surface(
        onClick = onClick,
        modifier = Modifier.height(44.dp),
        shape = RoundedCornerShape(16.dp),
        color = if (isSelected) selectedColor else Color.White,
        shadowElevation = if (isSelected) 2.dp else 1.dp
    ) {
        // Horizontal padding only; the fixed height from the Surface does the vertical sizing.
        Row(
            modifier = Modifier.padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // contentDescription reuses the title, so the visible label and the accessibility
            // label match.
            Icon(
                icon,
                contentDescription = title,
                modifier = Modifier.size(18.dp),
                tint = if (isSelected) Color.White else Color(0xFF5D5370)
            )
            // Fixed gap between the icon and the label.
            Spacer(Modifier.width(4.dp))
            // The label colour follows the same selected/unselected rule as the icon tint.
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

/**
 * This file's own private chip, not the Material 3 one, which is not imported here; it shows only
 * a label whose colours depend on isSelected.
 */
@Composable
private fun FilterChip(text: String, isSelected: Boolean, onClick: () -> Unit) {
    // Clickable Surface filled with teal when selected and white otherwise, with the same
    // elevation in both states.
    Surface(
        onClick = onClick,
        shape = RoundedCornerShape(12.dp),
        color = if (isSelected) Color(0xFF00838F) else Color.White,
        shadowElevation = 1.dp
    ) {
        // Padding on the Text sets the chip's size, since the Surface has no size of its own.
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
