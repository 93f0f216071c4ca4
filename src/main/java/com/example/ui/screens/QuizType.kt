/*
 * Three fixed constants; values() returns them in declaration order, LISTEN_GUESS first.
 */
package com.example.ui.screens

enum class QuizType { LISTEN_GUESS, ALPHABET_DETECTIVE, COUNT_ITEMS }
