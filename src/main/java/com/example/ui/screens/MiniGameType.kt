/*
 * Three fixed constants; values() returns them in declaration order, MEMORY_MATCH first.
 */
package com.example.ui.screens

enum class MiniGameType { MEMORY_MATCH, BALLOON_POP, SHADOW_MATCH }
