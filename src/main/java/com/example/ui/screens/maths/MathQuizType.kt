/*
 * Lists the three kinds of maths quiz: counting, addition and subtraction.
 */
package com.example.ui.screens.maths

enum class MathQuizType {
    COUNT_OBJECTS,
    SIMPLE_ADDITION,
    SIMPLE_SUBTRACTION
}
