/*
 * Records finger strokes as a snapshot list of StrokePath values, each holding a list of points, a
 * colour and a width. Drag gestures change the list, and the Canvas redraws every stroke when it
 * does. Both the list and the pointer-input block are keyed on guide, so a new letter brings a
 * fresh list and restarts the gesture detector so that it writes to that list. The previous and
 * next buttons only call back; the caller chooses the new guide.
 */
package com.example.ui.screens.english

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The drawing pad of the English and Sindhi tracing tabs: the letter large and faint as a guide,
 * finger strokes drawn over it, previous and next controls around the caption, Clear, and Done,
 * which calls onTraced once when at least one stroke was drawn and then clears the pad. The
 * strokes belong to one guide: changing the letter starts an empty pad.
 */
@Composable
fun TracingPad(
    guide: String,
    caption: String,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onTraced: () -> Unit,
    strokeColor: Color = Color(0xFF7C4DFF)
) {
    // Keyed on guide, so strokes from one letter never carry over to the next letter.
    val strokes = remember(guide) { mutableStateListOf<StrokePath>() }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            OutlinedButton(onClick = onPrevious, modifier = Modifier.testTag("trace_previous")) { Text("◀") }
            Text(
                text = caption,
                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.ExtraBold)
            )
            OutlinedButton(onClick = onNext, modifier = Modifier.testTag("trace_next")) { Text("▶") }
        }

        Surface(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .border(2.dp, strokeColor.copy(alpha = 0.4f), RoundedCornerShape(24.dp)),
            shape = RoundedCornerShape(24.dp),
            color = Color.White
        ) {
            Box(contentAlignment = Alignment.Center) {
                // The guide text comes before the Canvas in the Box, so it is drawn underneath the
                // strokes.
                Text(text = guide, fontSize = 200.sp, color = Color(0x22000000), fontWeight = FontWeight.Bold)
                // Every drag starts a new stroke. A stroke that received only its start point
                // draws as a bare moveTo, which leaves no visible line.
                Canvas(
                    modifier = Modifier
                        .fillMaxSize()
                        .testTag("tracing_pad")
                        .pointerInput(guide) {
                            detectDragGestures(
                                onDragStart = { start -> strokes.add(StrokePath(listOf(start), strokeColor, 18f)) },
                                onDrag = { change, _ ->
                                    val last = strokes.removeAt(strokes.lastIndex)
                                    strokes.add(last.copy(points = last.points + change.position))
                                }
                            )
                        }
                ) {
                    strokes.forEach { stroke ->
                        val path = Path()
                        stroke.points.forEachIndexed { i, point ->
                            if (i == 0) path.moveTo(point.x, point.y) else path.lineTo(point.x, point.y)
                        }
                        // Round caps and joins make short segments and sharp turns look like one
                        // smooth line.
                        drawPath(
                            path,
                            stroke.color,
                            style = Stroke(stroke.strokeWidth, cap = StrokeCap.Round, join = StrokeJoin.Round)
                        )
                    }
                }
            }
        }

        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // Clear only empties the pad; it reports nothing.
            OutlinedButton(onClick = { strokes.clear() }, modifier = Modifier.testTag("trace_clear")) { Text("Clear") }
            Button(
                onClick = {
                    if (strokes.isNotEmpty()) {
                        strokes.clear()
                        onTraced()
                    }
                },
                modifier = Modifier.testTag("trace_done"),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF43A047))
            ) { Text("Done ✔") }
        }
    }
}
