/*
 * Builds the landing screen from a fixed, top-level list of four category descriptions and draws
 * each one as a gradient card. A tap on a card reports that card's route string to the caller.
 * Routes, titles and Sindhi titles come from Screen; the subtitle, icon, gradient colours, chip
 * labels and badge are literals here. The screen holds no state except its scroll position, and
 * all navigation happens in whatever onCategoryClick does.
 */
package com.example.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Abc
import androidx.compose.material.icons.filled.Calculate
import androidx.compose.material.icons.filled.SportsEsports
import androidx.compose.material.icons.filled.Translate
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.navigation.Screen
import com.example.ui.theme.EnglishCardGradEnd
import com.example.ui.theme.EnglishCardGradStart
import com.example.ui.theme.GamesCardGradEnd
import com.example.ui.theme.GamesCardGradStart
import com.example.ui.theme.MathsCardGradEnd
import com.example.ui.theme.MathsCardGradStart
import com.example.ui.theme.SindhiCardGradEnd
import com.example.ui.theme.SindhiCardGradStart

/**
 * The order of this list is the order of the cards on screen. The arguments are positional, so
 * each call must follow CategoryItem's parameter order. The id is used only in the test tag
 * "category_card_<id>", so ids must stay unique for a test to find exactly one card. The badge is
 * a plain string, so an emoji works as well as a number.
 */
private val categories = listOf(
    CategoryItem(
        "english", Screen.English.route, Screen.English.title, Screen.English.sindhiTitle,
        "Letters, tracing and phonics", Icons.Default.Abc, EnglishCardGradStart, EnglishCardGradEnd,
        listOf("A–Z", "Trace", "Quiz"), "26"
    ),
    CategoryItem(
        "sindhi", Screen.Sindhi.route, Screen.Sindhi.title, Screen.Sindhi.sindhiTitle,
        "Letters, sounds and words", Icons.Default.Translate, SindhiCardGradStart, SindhiCardGradEnd,
        listOf("الف ب", "اکر لکو", "ڪوئيز"), "52"
    ),
    CategoryItem(
        "maths", Screen.Maths.route, Screen.Maths.title, Screen.Maths.sindhiTitle,
        "Numbers, counting and sums", Icons.Default.Calculate, MathsCardGradStart, MathsCardGradEnd,
        listOf("1–20", "Count", "Quiz"), "123"
    ),
    CategoryItem(
        "games", Screen.Games.route, Screen.Games.title, Screen.Games.sindhiTitle,
        "Play, answer and win trophies", Icons.Default.SportsEsports, GamesCardGradStart, GamesCardGradEnd,
        listOf("Games", "Quizzes", "Trophies"), "🏆"
    )
)

/**
 * The home screen: the app's title and one card per module; a tap on a card passes its route.
 */
@Composable
fun HomeScreen(onCategoryClick: (String) -> Unit, modifier: Modifier = Modifier) {
    // Modifier order matters here. The background is drawn before the safe-drawing inset, so the
    // colour also fills behind the system bars. The inset comes before verticalScroll, so the
    // scrolling area stays inside the safe region. The 16 dp padding is applied last, so it
    // scrolls with the content.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.safeDrawing)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        Text(
            text = Screen.Home.title,
            style = MaterialTheme.typography.headlineLarge,
            color = MaterialTheme.colorScheme.primary
        )
        Text(
            text = Screen.Home.sindhiTitle,
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        // Each card gets its own lambda that captures its category, so a tap passes that card's
        // route and not the last one in the loop.
        categories.forEach { category ->
            CategoryCard(category, onClick = { onCategoryClick(category.route) })
        }
    }
}

/**
 * Draws one category: an icon, the two titles and a badge in a row, then the subtitle and a row of
 * chips, all white on the category's gradient.
 */
@Composable
private fun CategoryCard(category: CategoryItem, onClick: () -> Unit) {
    // Modifiers attach to the whole card, so a tap anywhere on it fires onClick, and tests find it
    // by its id-based tag.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .testTag("category_card_${category.id}"),
        shape = RoundedCornerShape(24.dp)
    ) {
        // The gradient is applied before the padding, so it covers the padded area too; the Card's
        // rounded shape clips its corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Brush.linearGradient(listOf(category.gradientStart, category.gradientEnd)))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // weight(1f) on the title column takes up the spare width, which pushes the badge to
            // the right edge whatever the title length.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The icon has no content description because it is decorative; the titles beside
                // it carry the meaning.
                Icon(category.icon, contentDescription = null, modifier = Modifier.size(40.dp), tint = Color.White)
                Spacer(Modifier.width(12.dp))
                Column(Modifier.weight(1f)) {
                    Text(category.title, style = MaterialTheme.typography.titleLarge, color = Color.White)
                    Text(category.sindhiTitle, style = MaterialTheme.typography.bodyMedium, color = Color.White)
                }
                // The badge text uses the gradient's end colour so that it stands out on the white
                // pill.
                Surface(shape = RoundedCornerShape(12.dp), color = Color.White) {
                    Text(
                        text = category.badgeText,
                        modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                        style = MaterialTheme.typography.labelLarge,
                        color = category.gradientEnd
                    )
                }
            }
            Text(category.subtitle, style = MaterialTheme.typography.bodyMedium, color = Color.White)
            // The chips sit in a single row with no wrapping or scrolling. Each chip is
            // translucent white over the gradient.
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                category.chips.forEach { chip ->
                    Surface(shape = RoundedCornerShape(10.dp), color = Color.White.copy(alpha = 0.25f)) {
                        Text(
                            text = chip,
                            modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
                            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold),
                            color = Color.White
                        )
                    }
                }
            }
        }
    }
}
