/*
 * Draws a trophy screen from a single star count: a gradient certificate card with a progress bar
 * toward 15 stars, then a scrolling list of five badges that each unlock at a star threshold. The
 * only input is currentStars; every locked or unlocked look, percentage and label is worked out
 * from it while composing, and no state is kept between calls. BadgeItem holds the fixed data for
 * each badge, and the list is read in order, so badges show from lowest to highest threshold.
 */
package com.example.ui.screens.games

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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Takes the star total as a plain Int and returns nothing; nothing is clamped up front, so
 * negative or very large values reach both the progress math and the per-badge comparisons as they
 * are.
 */
@Composable
fun TrophyRoomView(currentStars: Int, modifier: Modifier = Modifier) {
    // Badges list: beginner, abc_champ, sindhi_master, math_whiz, grandmaster
    val badges = listOf(
        BadgeItem(
            id = "beginner",
            name = "Star Explorer",
            sindhiName = "ستارو کوجنا ڪندڙ",
            criteriaText = "Collect 3 stars by exploring any module.",
            requiredStars = 3,
            iconEmoji = "🌟",
            themeColor = Color(0xFFFFB300) // Amber/Gold
        ),
        BadgeItem(
            id = "abc_champ",
            name = "ABC Champion",
            sindhiName = "انگريزي الفابيٽ چيمپيئن",
            criteriaText = "Master English Phonics & Tracing (Earn 6 stars).",
            requiredStars = 6,
            iconEmoji = "🔤",
            themeColor = Color(0xFF1E88E5) // Blue
        ),
        BadgeItem(
            id = "sindhi_master",
            name = "Sindhi Scholar (سنڌي سڄاڻ)",
            sindhiName = "سنڌي ٻولي جو ماهر",
            criteriaText = "Learn Sindhi 52 letters & special sounds (Earn 9 stars).",
            requiredStars = 9,
            iconEmoji = "👑",
            themeColor = Color(0xFFD81B60) // Pink
        ),
        BadgeItem(
            id = "math_whiz",
            name = "Maths Magician (ڳڻپ جادوگر)",
            sindhiName = "رياضي جو چست ٻار",
            criteriaText = "Count up to 20 & solve math quizzes (Earn 12 stars).",
            requiredStars = 12,
            iconEmoji = "🔢",
            themeColor = Color(0xFFFF9800) // Orange
        ),
        BadgeItem(
            id = "grandmaster",
            name = "Smart Sindhi Hero (سنڌي هيرو)",
            sindhiName = "سنڌي سمارٽ ٻار هيرو",
            criteriaText = "Ultimate trophy for mastering everything! (Earn 15 stars).",
            requiredStars = 15,
            iconEmoji = "🏆",
            themeColor = Color(0xFF7C4DFF) // Premium Purple
        )
    )

    // The caller's modifier comes first, so its constraints apply before fillMaxSize and the 16dp
    // padding; this column must get a bounded height for the weighted badge list below to size
    // itself.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Beautiful Diploma Card header
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("trophy_certificate_card"),
            shape = RoundedCornerShape(26.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
        ) {
            // The gradient is painted on this inner column, not on the card, so it covers the
            // white container color; the card's rounded shape clips the gradient to its 26dp
            // corners.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color(0xFFFFD54F), // Light amber
                                Color(0xFFFFB300), // Amber
                                Color(0xFFFFA000)  // Dark amber
                            )
                        )
                    )
                    .padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Certificate Heading
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The trophy icon and heading sit in a row, and the parent's
                    // CenterHorizontally centers that row as one block.
                    Icon(
                        imageVector = Icons.Default.EmojiEvents,
                        contentDescription = "Trophy",
                        modifier = Modifier.size(36.dp),
                        tint = Color(0xFF4A148C) // Deep Purple
                    )
                    // Keeps an 8dp gap so the icon does not touch the heading text.
                    Spacer(modifier = Modifier.width(8.dp))
                    // The heading uses ExtraBold on the headlineSmall style, copied so the theme's
                    // other settings stay as they are.
                    Text(
                        text = "Official Smart Kids Diploma",
                        style = MaterialTheme.typography.headlineSmall.copy(
                            color = Color(0xFF3E2723),
                            fontWeight = FontWeight.ExtraBold
                        )
                    )
                }

                // The second heading line overrides the theme font size with a fixed 18sp.
                Text(
                    text = "سنڌي سمارٽ ٻار سرٽيفيڪيٽ",
                    style = MaterialTheme.typography.titleMedium.copy(
                        color = Color(0xFF4E342E),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                )

                // Progress to Grandmaster Bar
                val totalStarsGiven = currentStars
                // This goal is a separate constant from the badge list; it equals the top
                // requiredStars there (15), but changing one does not change the other.
                val maxGoal = 15
                // Divides as a float and clamps to 0..1, for example 9 stars gives 0.6, 20 stars
                // gives 1.0 and -2 gives 0.
                val progress = (totalStarsGiven.toFloat() / maxGoal).coerceIn(0f, 1f)

                // Stacks the star and percentage labels above the bar, with 8dp of top padding to
                // separate them from the headings.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // SpaceBetween pushes the star total to the left edge and the percentage to
                    // the right edge.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Shows the raw, unclamped count, so 20 stars reads "Total Stars: 20"
                        // while the percentage beside it stays at 100%.
                        Text(
                            text = "Total Stars: $totalStarsGiven ⭐",
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = Color(0xFF3E2723),
                                fontWeight = FontWeight.ExtraBold
                            )
                        )
                        // toInt truncates instead of rounding, for example 7 stars gives 7/15 =
                        // 0.466…, shown as 46%.
                        Text(
                            text = "${(progress * 100).toInt()}% Unlocked",
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = Color(0xFF4E342E),
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                    // Progress goes in as a lambda; the clip radius of 5dp is half the 10dp
                    // height, so both ends of the bar are fully rounded.
                    LinearProgressIndicator(
                        progress = { progress },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(10.dp)
                            .clip(RoundedCornerShape(5.dp)),
                        color = Color(0xFF6A1B9A), // Purple
                        trackColor = Color.White.copy(alpha = 0.5f)
                    )
                }
            }
        }

        // Titles the list below and uses its natural height, leaving the rest to the weighted
        // list.
        Text(
            text = "Earn Badges & Medals:",
            style = MaterialTheme.typography.titleMedium.copy(
                color = Color(0xFF37474F),
                fontWeight = FontWeight.Bold
            )
        )

        // Medals lists
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .testTag("badges_list"),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Unlocking uses greater-or-equal per badge, so 6 stars unlocks the 3- and 6-star
            // badges but not the 9-star one, and 0 stars leaves all five locked.
            items(badges) { badge ->
                val isUnlocked = currentStars >= badge.requiredStars

                // The test tag is built from the badge id, giving each card a distinct handle such
                // as "badge_style_math_whiz".
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("badge_style_${badge.id}")
                        .graphicsLayer {
                            // The alpha is applied in the graphics layer, so a locked card's fill,
                            // border, circle and texts are all dimmed together to 55%.
                            alpha = if (isUnlocked) 1f else 0.55f
                        },
                    shape = RoundedCornerShape(18.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = if (isUnlocked) badge.themeColor.copy(alpha = 0.12f) else Color(0xFFF5F5F5)
                    ),
                    border = androidx.compose.foundation.BorderStroke(
                        1.5.dp,
                        if (isUnlocked) badge.themeColor else Color.LightGray
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
                ) {
                    // Lays out a fixed 52dp circle, a 14dp gap and a weighted text column that
                    // takes the remaining width.
                    Row(
                        modifier = Modifier.padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Badge Icon Circle
                        Box(
                            modifier = Modifier
                                .size(52.dp)
                                .background(
                                    color = if (isUnlocked) badge.themeColor else Color.Gray,
                                    shape = androidx.compose.foundation.shape.CircleShape
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // A locked badge shows a lock in place of its own emoji, so the emoji
                            // appears only once the threshold is met.
                            Text(
                                text = if (isUnlocked) badge.iconEmoji else "🔒",
                                fontSize = 20.sp
                            )
                        }

                        // Separates the circle from the text column.
                        Spacer(modifier = Modifier.width(14.dp))

                        // weight(1f) gives this column all width left after the circle and spacer,
                        // so the text wraps there instead of overflowing the card.
                        Column(
                            modifier = Modifier.weight(1f)
                        ) {
                            // Puts the names on the left and the status pill on the right of the
                            // same line, centered vertically.
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.SpaceBetween,
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                // Weighted children are measured after unweighted ones, so the
                                // pill keeps its natural width and long names wrap within what is
                                // left.
                                Column(modifier = Modifier.weight(1f)) {
                                    // The name keeps the same color whether locked or unlocked;
                                    // only the line below it changes color.
                                    Text(
                                        text = badge.name,
                                        style = MaterialTheme.typography.titleSmall.copy(
                                            color = Color(0xFF30364F),
                                            fontWeight = FontWeight.ExtraBold,
                                            fontSize = 16.sp
                                        )
                                    )
                                    // The second name line takes the badge's theme color when
                                    // unlocked and gray when locked.
                                    Text(
                                        text = badge.sindhiName,
                                        style = MaterialTheme.typography.labelSmall.copy(
                                            color = if (isUnlocked) badge.themeColor else Color.Gray,
                                            fontWeight = FontWeight.Bold,
                                            fontSize = 13.sp
                                        )
                                    )
                                }

                                // Only one of the two pills is drawn, chosen by the same
                                // isUnlocked flag used for the card styling.
                                if (isUnlocked) {
                                    Surface(
                                        color = badge.themeColor,
                                        shape = RoundedCornerShape(12.dp)
                                    ) {
                                        Text(
                                            text = "Unlocked ✔",
                                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                                            color = Color.White,
                                            fontSize = 11.sp,
                                            fontWeight = FontWeight.Bold
                                        )
                                    }
                                } else {
                                    // The locked pill uses fixed grays, not the theme color, so
                                    // locked badges look the same apart from their text.
                                    Surface(
                                        color = Color.LightGray,
                                        shape = RoundedCornerShape(12.dp)
                                    ) {
                                        // Shows the threshold still needed, for example "Locked
                                        // (12 ⭐)" for the maths badge.
                                        Text(
                                            text = "Locked (${badge.requiredStars} ⭐)",
                                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                                            color = Color.DarkGray,
                                            fontSize = 11.sp,
                                            fontWeight = FontWeight.ExtraBold
                                        )
                                    }
                                }
                            }

                            // Adds a 4dp gap between the name row and the criteria line.
                            Spacer(modifier = Modifier.height(4.dp))
                            // The criteria text is fixed per badge and always shown; it is never
                            // compared with currentStars.
                            Text(
                                text = badge.criteriaText,
                                style = MaterialTheme.typography.labelSmall.copy(
                                    color = Color(0xFF727992),
                                    fontSize = 11.sp
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Holds the fixed data for each badge: id feeds the test tag, requiredStars is the unlock
 * threshold, and themeColor tints the border, background, circle, second name line and pill of an
 * unlocked badge. Being a data class, two items with equal fields are equal.
 */
data class BadgeItem(
    val id: String,
    val name: String,
    val sindhiName: String,
    val criteriaText: String,
    val requiredStars: Int,
    val iconEmoji: String,
    val themeColor: Color
)
