/*
 * Shows the maths module: a top bar, a row of three mode pills with a star counter, and one body
 * chosen by selectedTab. The bodies are a three-column grid of the numbers that speaks a number's
 * English word on tap, a counting view that steps through the numbers, and MathQuizGame. All tabs
 * share one speech helper and the star count held here. Only the quiz adds stars. The count
 * position is kept here rather than in CountingView, so it survives switching tabs. All state uses
 * remember, so it resets whenever this screen leaves composition, for example when MainScreen
 * shows Home.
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Numbers
import androidx.compose.material.icons.filled.SportsEsports
import androidx.compose.material.icons.filled.TouchApp
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.data.model.MathNumber
import com.example.data.model.MathRepository
import com.example.navigation.Screen
import com.example.ui.components.KidsTopBar
import com.example.ui.screens.maths.MathQuizGame
import com.example.ui.theme.MathsCardGradEnd
import com.example.util.KidsSoundHelper

@Composable
fun MathsScreen(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The helper is obtained once per composition of this screen instead of on every
    // recomposition.
    val soundHelper = remember { KidsSoundHelper.getInstance(context) }

    // Each time the screen enters composition it opens on the numbers tab.
    var selectedTab by remember { mutableStateOf(MathsTab.NUMBERS) }
    // Index into MathRepository.numbers of the number shown on the Count tab.
    var countIndex by remember { mutableIntStateOf(0) }
    // As on the other module screens, the stars start at 5 and live only in this composition.
    var earnedStars by remember { mutableIntStateOf(5) }
    // The list must not be empty: the count tab indexes it and takes the remainder by its size.
    val numbers = remember { MathRepository.numbers }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(listOf(Color(0xFFFFF3E0), Color(0xFFFFF8E1), Color(0xFFFFFFFF)))
            )
    ) {
        KidsTopBar(Screen.Maths.title, Screen.Maths.sindhiTitle, MathsCardGradEnd, onBackClick)

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the pills share the spare width while the star badge keeps its own
            // size at the right.
            Row(Modifier.weight(1f), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // Each pill shows as selected when selectedTab matches its tab, and a tap switches
                // to that tab; all three use the module's accent colour.
                ModePill("1–20", Icons.Default.Numbers, selectedTab == MathsTab.NUMBERS, { selectedTab = MathsTab.NUMBERS }, MathsCardGradEnd)
                ModePill("Count", Icons.Default.TouchApp, selectedTab == MathsTab.COUNT, { selectedTab = MathsTab.COUNT }, MathsCardGradEnd)
                ModePill("Quiz", Icons.Default.SportsEsports, selectedTab == MathsTab.QUIZ, { selectedTab = MathsTab.QUIZ }, MathsCardGradEnd)
            }
            Spacer(Modifier.width(8.dp))
            StarBadge(earnedStars)
        }

        when (selectedTab) {
            MathsTab.NUMBERS -> {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp)
                        .testTag("numbers_grid"),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Keys are the number values, so each number must appear only once; a lazy
                    // grid rejects duplicate keys.
                    items(numbers, key = { it.number }) { number ->
                        NumberCard(number, onClick = { soundHelper.speak(number.englishWord) })
                    }
                }
            }
            MathsTab.COUNT -> {
                // Adding numbers.size before the remainder keeps the index non-negative, because
                // Kotlin's % keeps the sign of the dividend. For example, with 20 numbers, index 0
                // stepping −1 gives (0 − 1 + 20) % 20 = 19, and index 19 stepping +1 gives 20 % 20
                // = 0. The speech reads numbers[countIndex] after the update, so it speaks the new
                // number.
                CountingView(
                    number = numbers[countIndex],
                    onStep = { step ->
                        countIndex = (countIndex + step + numbers.size) % numbers.size
                        soundHelper.speak(numbers[countIndex].emojiLabel)
                    }
                )
            }
            MathsTab.QUIZ -> {
                // Each correct answer adds one star and plays the success tone; any speech the
                // quiz asks for goes straight to the shared helper.
                MathQuizGame(
                    onCorrectAnswer = {
                        earnedStars += 1
                        soundHelper.playSuccessTone()
                    },
                    onSpeak = { text -> soundHelper.speak(text) }
                )
            }
        }
    }
}

@Composable
private fun NumberCard(number: MathNumber, onClick: () -> Unit) {
    // The whole card is tappable, and tests find it by its number value in the tag.
    Card(
        modifier = Modifier
            .height(112.dp)
            .clickable(onClick = onClick)
            .testTag("number_card_${number.number}"),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        // The background fades from white to the number's secondary colour at 30% alpha.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(listOf(Color.White, number.secondaryColor.copy(alpha = 0.3f))))
                .padding(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "${number.number}",
                    style = MaterialTheme.typography.headlineMedium.copy(color = number.primaryColor, fontWeight = FontWeight.ExtraBold)
                )
                Spacer(Modifier.width(6.dp))
                Text(text = number.sindhiDigit, fontSize = 18.sp, color = number.primaryColor)
            }
            // The emoji and English word share one line and are cut off at one line in the narrow
            // grid cell.
            Text(text = "${number.emoji} ${number.englishWord}", maxLines = 1, style = MaterialTheme.typography.labelMedium)
            Text(text = number.sindhiWord, maxLines = 1, style = MaterialTheme.typography.labelSmall.copy(color = Color(0xFF6A1B9A)))
        }
    }
}

/**
 * One number's objects to count, with previous and next stepping through the numbers, wrapping
 * at either end; onStep gets -1 or +1.
 */
@Composable
private fun CountingView(number: MathNumber, onStep: (Int) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Shows the numeral and the Sindhi digit side by side in the number's primary colour.
        Text(
            text = "${number.number}  ${number.sindhiDigit}",
            style = MaterialTheme.typography.displayLarge.copy(color = number.primaryColor)
        )
        Text(text = number.emojiLabel, style = MaterialTheme.typography.titleLarge)
        Text(text = number.sindhiWord, style = MaterialTheme.typography.titleMedium.copy(color = Color(0xFF6A1B9A)))
        // Five objects a row, so a count reads in fives.
        (1..number.number).chunked(5).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each object is tagged "count_object" so a test can count them. For example, 7
                // gives the rows 1–5 and 6–7, so five objects then two. A number of 0 or less
                // gives an empty range and no objects.
                row.forEach { Text(text = number.emoji, fontSize = 32.sp, modifier = Modifier.testTag("count_object")) }
            }
        }
        // The buttons only report a direction; the parent changes the index and speaks, so this
        // view holds no state of its own.
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Button(
                onClick = { onStep(-1) },
                colors = ButtonDefaults.buttonColors(containerColor = MathsCardGradEnd)
            ) { Text("◀ Previous") }
            Button(
                onClick = { onStep(1) },
                colors = ButtonDefaults.buttonColors(containerColor = MathsCardGradEnd)
            ) { Text("Next ▶") }
        }
    }
}
