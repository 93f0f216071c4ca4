/*
 * Supplies a fixed, ordered table of the 26 English letters, A through Z, each bundled with an
 * example word, an emoji, a phonics hint, a Sindhi translation, a short sentence and a colour
 * pair. The table lives in a singleton object, so every caller shares the same read-only list,
 * built from immutable EnglishLetter values. Five entries, A, E, I, O and U, pass isVowel = true,
 * while the rest leave it at its false default. Every entry passes both colours explicitly, so
 * EnglishLetter's default colours are never used by this table.
 */
package com.example.data.model

import androidx.compose.ui.graphics.Color

/**
 * As a Kotlin object, this is created once, on first access to letters, and JVM class
 * initialisation makes that creation thread-safe, so no setup call is needed before reading the
 * list.
 */
object EnglishAlphabetRepository {
    /**
     * Entries are in alphabetical order with no gaps or repeats, so a letter's index equals its
     * distance from 'A'; for example 'C' - 'A' is 2, and letters[2] is the Cat entry. The List
     * returned by listOf has no mutating methods, so changing the content means editing this
     * literal. Each colour is a Compose ARGB value starting with 0xFF, so every swatch is fully
     * opaque. Each phonics string puts a sound between slashes, then "as in" and the word. The
     * Sindhi text for B and V holds two forms joined by " / ", so display code should not assume a
     * single word.
     */
    val letters = listOf(
        EnglishLetter('A', "Apple", "🍎", "/æ/ as in Apple", "انب", "Apples are delicious, sweet, and crunchy fruits!", isVowel = true, primaryColor = Color(0xFFE53935), secondaryColor = Color(0xFFFF8A80)),
        EnglishLetter('B', "Ball", "⚽", "/b/ as in Ball", "ڏڙو / بال", "Bounce the colorful ball high into the sky!", primaryColor = Color(0xFF1E88E5), secondaryColor = Color(0xFF90CAF9)),
        EnglishLetter('C', "Cat", "🐱", "/k/ as in Cat", "ٻلي", "The playful kitten loves to chase yarn and purr!", primaryColor = Color(0xFFFB8C00), secondaryColor = Color(0xFFFFCC80)),
        EnglishLetter('D', "Duck", "🦆", "/d/ as in Duck", "بتخ", "Quack, quack! The mother duck swims in the pond.", primaryColor = Color(0xFF43A047), secondaryColor = Color(0xFFA5D6A7)),
        EnglishLetter('E', "Elephant", "🐘", "/e/ as in Elephant", "هاٿي", "Elephants have long trunks and gentle big ears!", isVowel = true, primaryColor = Color(0xFF5E35B1), secondaryColor = Color(0xFFB39DDB)),
        EnglishLetter('F', "Fish", "🐟", "/f/ as in Fish", "مڇي", "The shimmering little fish swims deep in the blue sea.", primaryColor = Color(0xFF00ACC1), secondaryColor = Color(0xFF80DEEA)),
        EnglishLetter('G', "Giraffe", "🦒", "/dʒ/ as in Giraffe", "زرافو", "The tall giraffe eats tender green leaves from high trees.", primaryColor = Color(0xFFFDD835), secondaryColor = Color(0xFFFFF59D)),
        EnglishLetter('H', "Horse", "🐴", "/h/ as in Horse", "گھوڙو", "Clip-clop! The energetic horse gallops across the green meadow.", primaryColor = Color(0xFF8D6E63), secondaryColor = Color(0xFFD7CCC8)),
        EnglishLetter('I', "Ice Cream", "🍦", "/aɪ/ as in Ice Cream", "آئس ڪريم", "Yummy and sweet cold ice cream on a sunny summer day!", isVowel = true, primaryColor = Color(0xFFEC407A), secondaryColor = Color(0xFFF8BBD0)),
        EnglishLetter('J', "Juice", "🧃", "/dʒ/ as in Juice", "شربت", "Fresh and refreshing fruit juice full of healthy vitamins!", primaryColor = Color(0xFFFF7043), secondaryColor = Color(0xFFFFAB91)),
        EnglishLetter('K', "Kite", "🪁", "/k/ as in Kite", "پتنگ", "Fly the bright diamond kite high up into the clouds!", primaryColor = Color(0xFF7E57C2), secondaryColor = Color(0xFFD1C4E9)),
        EnglishLetter('L', "Lion", "🦁", "/l/ as in Lion", "شينهن", "The mighty lion is known as the brave king of the jungle.", primaryColor = Color(0xFFFFA000), secondaryColor = Color(0xFFFFE082)),
        EnglishLetter('M', "Mango", "🥭", "/m/ as in Mango", "انب", "Sindh produces the sweetest, golden mangoes in the world!", primaryColor = Color(0xFFFFB300), secondaryColor = Color(0xFFFFE57F)),
        EnglishLetter('N', "Nest", "🪺", "/n/ as in Nest", "آکيرو", "Birds build cozy little twig nests to protect their eggs.", primaryColor = Color(0xFF6D4C41), secondaryColor = Color(0xFFBCAAA4)),
        EnglishLetter('O', "Orange", "🍊", "/ɒ/ as in Orange", "نارنگي", "Juicy oranges give us refreshing vitamin C for strong energy!", isVowel = true, primaryColor = Color(0xFFFF6F00), secondaryColor = Color(0xFFFFB74D)),
        EnglishLetter('P', "Parrot", "🦜", "/p/ as in Parrot", "طوطو", "The lovely green parrot with a bright red beak sings happily.", primaryColor = Color(0xFF2E7D32), secondaryColor = Color(0xFF81C784)),
        EnglishLetter('Q', "Queen", "👑", "/kw/ as in Queen", "راڻي", "The elegant queen wears a glittering golden royal crown.", primaryColor = Color(0xFF8E24AA), secondaryColor = Color(0xFFCE93D8)),
        EnglishLetter('R', "Rabbit", "🐰", "/r/ as in Rabbit", "سهو", "Hop, hop! The fluffy white rabbit loves eating fresh carrots.", primaryColor = Color(0xFF78909C), secondaryColor = Color(0xFFCFD8DC)),
        EnglishLetter('S', "Sun", "☀️", "/s/ as in Sun", "سج", "The glowing morning sun shines bright and warms the earth.", primaryColor = Color(0xFFFBC02D), secondaryColor = Color(0xFFFFF176)),
        EnglishLetter('T', "Tiger", "🐅", "/t/ as in Tiger", "واگهه", "The fierce and agile striped tiger roams with graceful power.", primaryColor = Color(0xFFE64A19), secondaryColor = Color(0xFFFF8A65)),
        EnglishLetter('U', "Umbrella", "☂️", "/ʌ/ as in Umbrella", "ڇٽي", "Open your umbrella when the cool monsoon rain falls!", isVowel = true, primaryColor = Color(0xFF3949AB), secondaryColor = Color(0xFF9FA8DA)),
        EnglishLetter('V', "Van", "🚐", "/v/ as in Van", "وين / گاڏي", "All the happy school friends ride together in the school van.", primaryColor = Color(0xFF00897B), secondaryColor = Color(0xFF80CBC4)),
        EnglishLetter('W', "Whale", "🐋", "/w/ as in Whale", "وهيل", "The magnificent giant blue whale breaches high in the ocean.", primaryColor = Color(0xFF0277BD), secondaryColor = Color(0xFF4FC3F7)),
        EnglishLetter('X', "Xylophone", "🎵", "/z/ as in Xylophone", "ساز", "Tap the colorful rainbow wooden bars to play cheerful music!", primaryColor = Color(0xFFC2185B), secondaryColor = Color(0xFFF48FB1)),
        EnglishLetter('Y', "Yacht", "⛵", "/j/ as in Yacht", "ٻيڙي", "The white sailing yacht glides peacefully over the sea waves.", primaryColor = Color(0xFF0097A7), secondaryColor = Color(0xFF80DEEA)),
        EnglishLetter('Z', "Zebra", "🦓", "/z/ as in Zebra", "زيبرا", "Zebras have unique and beautiful black and white stripes!", primaryColor = Color(0xFF424242), secondaryColor = Color(0xFFBDBDBD))
    )
}
