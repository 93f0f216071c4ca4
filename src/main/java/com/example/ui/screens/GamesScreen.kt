/*
 * Shows a games hub where a child picks a category (games, quizzes or trophies), then one sub-tab,
 * and the matching game or quiz composable fills the rest of the screen. GamesScreen owns all the
 * state: the chosen category, game and quiz, and a star total. Game and quiz callbacks raise the
 * total, and the trophy view reads it. Each child reports events only through lambdas, and
 * GamesScreen turns them into star updates and calls on one shared KidsSoundHelper. CategoryPill
 * and SubTabChip hold no state; they draw a selected or idle look from isSelected and hand taps
 * back to GamesScreen, which changes the state.
 */
package com.example.ui.screens

import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.ui.components.KidsTopBar
import com.example.ui.screens.games.AlphabetDetectiveQuiz
import com.example.ui.screens.games.BalloonPopGame
import com.example.ui.screens.games.CountItemsQuiz
import com.example.ui.screens.games.ListenGuessQuiz
import com.example.ui.screens.games.MemoryMatchGame
import com.example.ui.screens.games.ShadowMatchGame
import com.example.ui.screens.games.TrophyRoomView
import com.example.ui.theme.GamesCardGradEnd
import com.example.util.KidsSoundHelper

/**
 * onBackClick goes straight to the top bar, and modifier applies only to the outer column, not to
 * the pills or the content boxes.
 */
@Composable
fun GamesScreen(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // remember keeps the helper fetched on first composition, so the recompositions caused by
    // every star or tab change do not call getInstance again; this one reference serves every game
    // and quiz below.
    val soundHelper = remember { KidsSoundHelper.getInstance(context) }

    // All four values use remember rather than rememberSaveable, so they go back to these starting
    // values whenever GamesScreen leaves the composition or its activity is recreated, for example
    // after a rotation.
    var selectedCategory by remember { mutableStateOf(GamesCategory.GAMES) }
    // selectedGame and selectedQuiz live here rather than inside their branches, so switching to
    // another category and back restores the last chosen game or quiz sub-tab.
    var selectedGame by remember { mutableStateOf(MiniGameType.MEMORY_MATCH) }
    var selectedQuiz by remember { mutableStateOf(QuizType.LISTEN_GUESS) }
    // One star total is shared by all categories. It starts at 12 and only goes up: a Memory Match
    // or Shadow Match win adds 3 and each correct quiz answer adds 1, so one Memory Match win and
    // two correct answers give 12 + 3 + 1 + 1 = 17.
    var totalStars by remember { mutableIntStateOf(12) }

    // The column stacks the top bar, the header row, the sub-tab row and the content. Each content
    // Box uses weight(1f), so it takes whatever height is left after the other rows.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFFEDE7F6),
                        Color(0xFFD1C4E9),
                        Color(0xFFFFFFFF)
                    )
                )
            )
    ) {
        // The top bar accent and the fill of a selected CategoryPill both use GamesCardGradEnd, so
        // a change to that theme color moves both together.
        KidsTopBar(
            title = "Mini Games & Quizzes",
            sindhiTitle = "\u0631\u0627\u0646\u062f\u064a\u0648\u0646 \u06fd \u06aa\u0648\u0626\u064a\u0632",
            accentColor = GamesCardGradEnd,
            onBackClick = onBackClick
        )

        // Header bar with Tab selector and stars
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Categories Tabs
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The "(3)" counts are literal text that matches the three items in each LazyRow
                // below. Adding or removing a game or quiz means editing these labels by hand.
                CategoryPill(
                    title = "🎮 Games (3)",
                    isSelected = selectedCategory == GamesCategory.GAMES,
                    onClick = { selectedCategory = GamesCategory.GAMES }
                )
                CategoryPill(
                    title = "❓ Quizzes (3)",
                    isSelected = selectedCategory == GamesCategory.QUIZZES,
                    onClick = { selectedCategory = GamesCategory.QUIZZES }
                )
                CategoryPill(
                    title = "🏆 Trophies",
                    isSelected = selectedCategory == GamesCategory.TROPHIES,
                    onClick = { selectedCategory = GamesCategory.TROPHIES }
                )
            }

            // Stars counter pill
            Spacer(Modifier.width(6.dp))
            // The star pill follows the weighted tab row, so it keeps its own width and the tabs
            // share what remains. Its Text reads totalStars, so it redraws with the new number on
            // every increment.
            Surface(
                shape = RoundedCornerShape(16.dp),
                color = Color(0xFFFFF8E1),
                shadowElevation = 2.dp
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        Icons.Default.Star,
                        contentDescription = "Stars",
                        modifier = Modifier.size(20.dp),
                        tint = Color(0xFFFFB300)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = "$totalStars",
                        style = MaterialTheme.typography.titleMedium.copy(
                            color = Color(0xFFE65100),
                            fontWeight = FontWeight.ExtraBold
                        )
                    )
                }
            }
        }

        // Content for the selected category
        when (selectedCategory) {
            // Only the branch for the current category is composed. The others leave the
            // composition, so any state a game keeps with remember is dropped when the user
            // switches category.
            GamesCategory.GAMES -> {
                // Secondary pill buttons for games
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // These are three fixed items. LazyRow lets the chips scroll sideways when
                    // together they are wider than the screen.
                    item {
                        SubTabChip(
                            title = "🃏 Memory Match",
                            sindhiSub = "ميموري ڪارڊ",
                            isSelected = selectedGame == MiniGameType.MEMORY_MATCH,
                            onClick = { selectedGame = MiniGameType.MEMORY_MATCH }
                        )
                    }
                    item {
                        SubTabChip(
                            title = "🎈 Balloon Pop",
                            sindhiSub = "\u06a6\u0648\u06aa\u06bb\u0627 \u06a6\u0648\u0699\u064a\u0648",
                            isSelected = selectedGame == MiniGameType.BALLOON_POP,
                            onClick = { selectedGame = MiniGameType.BALLOON_POP }
                        )
                    }
                    item {
                        SubTabChip(
                            title = "🐾 Shadow Match",
                            sindhiSub = "پاڇا ملائڻ",
                            isSelected = selectedGame == MiniGameType.SHADOW_MATCH,
                            onClick = { selectedGame = MiniGameType.SHADOW_MATCH }
                        )
                    }
                }

                // When selectedGame changes, the when below composes exactly one of the three
                // games in this box and removes the previous one.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                    when (selectedGame) {
                        MiniGameType.MEMORY_MATCH -> {
                            // Memory Match ignores the second onSpeak argument and always speaks
                            // text. A win adds 3 stars before the fanfare plays.
                            MemoryMatchGame(
                                onGameWon = {
                                    totalStars += 3
                                    soundHelper.playFanfare()
                                },
                                onSpeak = { text, _ ->
                                    soundHelper.speakEnglish(text)
                                }
                            )
                        }
                        MiniGameType.BALLOON_POP -> {
                            // Balloon Pop gets no win callback, so it never changes totalStars.
                            // Each successful pop only plays a soft click, and its onSpeak also
                            // ignores the second argument.
                            BalloonPopGame(
                                onPopSuccess = {
                                    soundHelper.playSoftClick()
                                },
                                onSpeak = { text, _ ->
                                    soundHelper.speakEnglish(text)
                                }
                            )
                        }
                        // onSpeak prefers the second argument: speakEnglish(fallback ?: text)
                        // speaks fallback when it is non-null and text otherwise. A call with
                        // ("cat", null) speaks "cat", and one with ("cat", "kitty") speaks
                        // "kitty".
                        MiniGameType.SHADOW_MATCH -> {
                            // A correct move plays only the success tone; stars are added once, by
                            // 3, when onGameWon fires.
                            ShadowMatchGame(
                                onMatchSuccess = {
                                    soundHelper.playSuccessTone()
                                },
                                onGameWon = {
                                    totalStars += 3
                                    soundHelper.playFanfare()
                                },
                                onSpeak = { text, fallback ->
                                    soundHelper.speakEnglish(fallback ?: text)
                                }
                            )
                        }
                    }
                }
            }

            // This branch follows the games branch, with its own selectedQuiz state and its own
            // sub-tab row of three chips.
            GamesCategory.QUIZZES -> {
                // Secondary pill buttons for quizzes
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    item {
                        SubTabChip(
                            title = "🔊 Listen & Guess",
                            sindhiSub = "ٻڌو ۽ سڃاڻو",
                            isSelected = selectedQuiz == QuizType.LISTEN_GUESS,
                            onClick = { selectedQuiz = QuizType.LISTEN_GUESS }
                        )
                    }
                    item {
                        SubTabChip(
                            title = "🔤 Alphabet Detective",
                            sindhiSub = "\u0627\u06a9\u0631 \u06b3\u0648\u0644\u064a\u0648",
                            isSelected = selectedQuiz == QuizType.ALPHABET_DETECTIVE,
                            onClick = { selectedQuiz = QuizType.ALPHABET_DETECTIVE }
                        )
                    }
                    item {
                        SubTabChip(
                            title = "🔢 Count & Pick",
                            sindhiSub = "\u06b3\u06bb\u067e \u06aa\u0648\u0626\u064a\u0632",
                            isSelected = selectedQuiz == QuizType.COUNT_ITEMS,
                            onClick = { selectedQuiz = QuizType.COUNT_ITEMS }
                        )
                    }
                }

                // All three quizzes share the same wiring. Each correct answer adds exactly 1 star
                // and plays the success tone, and onSpeak uses the same fallback-first rule as
                // Shadow Match.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                    when (selectedQuiz) {
                        QuizType.LISTEN_GUESS -> {
                            ListenGuessQuiz(
                                onCorrectAnswer = {
                                    totalStars += 1
                                    soundHelper.playSuccessTone()
                                },
                                onSpeak = { text, fallback ->
                                    soundHelper.speakEnglish(fallback ?: text)
                                }
                            )
                        }
                        QuizType.ALPHABET_DETECTIVE -> {
                            AlphabetDetectiveQuiz(
                                onCorrectAnswer = {
                                    totalStars += 1
                                    soundHelper.playSuccessTone()
                                },
                                onSpeak = { text, fallback ->
                                    soundHelper.speakEnglish(fallback ?: text)
                                }
                            )
                        }
                        QuizType.COUNT_ITEMS -> {
                            CountItemsQuiz(
                                onCorrectAnswer = {
                                    totalStars += 1
                                    soundHelper.playSuccessTone()
                                },
                                onSpeak = { text, fallback ->
                                    soundHelper.speakEnglish(fallback ?: text)
                                }
                            )
                        }
                    }
                }
            }

            // The trophy view gets only the current count and no callback, so nothing here lets it
            // change totalStars. It recomposes with the new value the next time this tab is shown.
            GamesCategory.TROPHIES -> {
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                    TrophyRoomView(currentStars = totalStars)
                }
            }
        }
    }
}

/**
 * This is the top-level category button. The onClick overload of Surface makes the whole 40dp pill
 * tappable, and the OptIn annotation covers its use of the experimental Material 3 API.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
private fun CategoryPill(
    title: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // Selection swaps colors and raises the elevation from 1dp to 2dp. The height is fixed and the
    // text style changes only in color, so the tab row keeps its layout when a pill is selected.
    Surface(
        onClick = onClick,
        modifier = Modifier.height(40.dp),
        shape = RoundedCornerShape(14.dp),
        color = if (isSelected) GamesCardGradEnd else Color.White,
        shadowElevation = if (isSelected) 2.dp else 1.dp
    ) {
        Box(
            modifier = Modifier.padding(horizontal = 10.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.labelSmall.copy(
                    color = if (isSelected) Color.White else Color(0xFF5D5370),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }
}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
private fun SubTabChip(
    title: String,
    sindhiSub: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // Like CategoryPill, this chip holds no state; the caller decides isSelected by comparing its
    // own state value and updates that state in onClick.
    Surface(
        onClick = onClick,
        modifier = Modifier.height(38.dp),
        shape = RoundedCornerShape(12.dp),
        color = if (isSelected) Color(0xFF512DA8) else Color.White,
        shadowElevation = if (isSelected) 2.dp else 1.dp
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.labelMedium.copy(
                    color = if (isSelected) Color.White else Color(0xFF37474F),
                    fontWeight = FontWeight.Bold
                )
            )
            Spacer(modifier = Modifier.width(4.dp))
            // sindhiSub is wrapped in parentheses and drawn smaller, at 10sp, after a 4dp gap. It
            // has its own pair of selected and idle colors, apart from the title's, so the two
            // texts stay distinct in both states.
            Text(
                text = "($sindhiSub)",
                style = MaterialTheme.typography.labelSmall.copy(
                    color = if (isSelected) Color(0xFFFFD54F) else Color(0xFF7E57C2),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold
                )
            )
        }
    }
}
