/*
 * Holds the numbers one to twenty as a fixed, in-memory list of MathNumber values. The list is
 * built once and only read afterwards, so every caller shares one read-only list and needs no
 * setup or call order before reading it.
 */
package com.example.data.model

import androidx.compose.ui.graphics.Color

/**
 * Because this is a Kotlin object, the list below is created on first access and the same instance
 * is returned to every caller after that.
 */
object MathRepository {
    /**
     * Each row passes these values in order: the integer, its English word, its Sindhi word with a
     * romanization in parentheses, the value in Eastern Arabic-Indic digits, an emoji, a phrase
     * naming that many things, and two opaque ARGB colors, the second lighter than the first.
     * Values run from 1 to 20 with no gaps, so the entry for n is at index n - 1; for example, 7
     * is at index 6. New rows must keep this order.
     */
    val numbers = listOf(
        MathNumber(1, "One", "هڪ (Hik)", "۱", "⭐", "One bright star", Color(0xFFE53935), Color(0xFFFF8A80)),
        MathNumber(2, "Two", "ٻه (Bbah)", "۲", "🍎", "Two red apples", Color(0xFFFB8C00), Color(0xFFFFCC80)),
        MathNumber(3, "Three", "ٽي (Ttay)", "۳", "🐱", "Three cute kittens", Color(0xFF43A047), Color(0xFFA5D6A7)),
        MathNumber(4, "Four", "چار (Chaar)", "۴", "🎈", "Four flying balloons", Color(0xFF1E88E5), Color(0xFF90CAF9)),
        MathNumber(5, "Five", "پنج (Panj)", "۵", "🖐️", "Five little fingers", Color(0xFF8E24AA), Color(0xFFCE93D8)),
        MathNumber(6, "Six", "ڇهه (Chhah)", "۶", "🦆", "Six swimming ducks", Color(0xFF00ACC1), Color(0xFF80DEEA)),
        MathNumber(7, "Seven", "ست (Sat)", "۷", "🌈", "Seven rainbow colors", Color(0xFFFDD835), Color(0xFFFFF59D)),
        MathNumber(8, "Eight", "اٺ (Atth)", "۸", "🍓", "Eight sweet strawberries", Color(0xFFE91E63), Color(0xFFF48FB1)),
        MathNumber(9, "Nine", "نو (Naw)", "۹", "🦋", "Nine fluttering butterflies", Color(0xFF7E57C2), Color(0xFFD1C4E9)),
        MathNumber(10, "Ten", "ڏهه (Ddah)", "۱۰", "🌟", "Ten glowing stars", Color(0xFFFF6F00), Color(0xFFFFB74D)),
        MathNumber(11, "Eleven", "يارنهن (Yarnhan)", "۱۱", "⚽", "Eleven bouncing balls", Color(0xFF0288D1), Color(0xFF81D4FA)),
        MathNumber(12, "Twelve", "ٻارنهن (Barnhan)", "۱۲", "🌸", "Twelve blooming flowers", Color(0xFFD81B60), Color(0xFFF48FB1)),
        MathNumber(13, "Thirteen", "تيرنهن (Terhan)", "۱۳", "🍦", "Thirteen cool ice creams", Color(0xFF689F38), Color(0xFFC5E1A5)),
        MathNumber(14, "Fourteen", "چوڏنهن (Chodhan)", "۱۴", "🚗", "Fourteen colorful cars", Color(0xFF00897B), Color(0xFF80CBC4)),
        MathNumber(15, "Fifteen", "پندرنهن (Pandrahan)", "۱۵", "🍬", "Fifteen delicious candies", Color(0xFFEF6C00), Color(0xFFFFCC80)),
        MathNumber(16, "Sixteen", "سورهن (Sorhan)", "۱۶", "🐟", "Sixteen swimming fish", Color(0xFF5E35B1), Color(0xFFB39DDB)),
        MathNumber(17, "Seventeen", "سترنهن (Satranhan)", "۱۷", "🎁", "Seventeen surprise gifts", Color(0xFFC2185B), Color(0xFFF48FB1)),
        MathNumber(18, "Eighteen", "ارڙهن (Arrrhan)", "۱۸", "🚀", "Eighteen flying rockets", Color(0xFF1565C0), Color(0xFF90CAF9)),
        MathNumber(19, "Nineteen", "اڻويهه (Unveeh)", "۱۹", "🐝", "Nineteen busy honeybees", Color(0xFFF57F17), Color(0xFFFFF59D)),
        MathNumber(20, "Twenty", "ويهه (Veeh)", "۲۰", "🎉", "Twenty party balloons", Color(0xFF2E7D32), Color(0xFFA5D6A7))
    )
}
