/*
 * Holds one maths question: two prompts, a picture, the answer and choices.
 */
package com.example.ui.screens.maths

data class MathProblem(
    val questionPrompt: String,
    val sindhiPrompt: String,
    val visualRepresentation: String,
    val correctAnswer: Int,
    val options: List<Int>
)
