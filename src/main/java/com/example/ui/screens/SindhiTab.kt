/*
 * Three fixed constants whose ordinals run 0 to 2 in declaration order.
 */
package com.example.ui.screens

enum class SindhiTab { LEARN, TRACE, QUIZ }
