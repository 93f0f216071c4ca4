/*
 * Defines the Sindhi alphabet as a fixed, ordered list of SindhiLetter values. Each value pairs a
 * letter with its Sindhi name and a romanization. It also holds an example word with its English
 * meaning and an emoji, a pronunciation in IPA notation with a short label, and a note on the
 * letter's shape or sound. The data is built once inside an object and only read afterwards, so
 * readers share no mutable state and need no call order. List position is the only ordering the
 * data carries, so anything that steps through the alphabet sees the letters in the order written
 * here.
 */
package com.example.data.model

import androidx.compose.ui.graphics.Color

/**
 * Because this is a Kotlin object, the list is created on first access and every reader gets the
 * same instance. Extra lookups therefore never rebuild or copy the table.
 */
object SindhiAlphabetRepository {
    /**
     * Eight entries pass two extra arguments, true and Color(0xFF8E24AA): these are exactly the
     * rows whose note begins with "Special Sindhi". Every other row omits those arguments and
     * takes the constructor's defaults, so the flag, the color and that note should be edited
     * together. The letter field is a String, not a Char: جه and گه are two characters each, and
     * emoji such as ☂️ also span several UTF-16 units. Romanized names, emoji and pronunciations
     * repeat across rows. For example, Hay names both ح and ه, 🍎 marks both ث and ڏ, and ض and ظ
     * share one pronunciation. Lookups should therefore go by letter or by index.
     */
    val letters = listOf(
        SindhiLetter("ا", "الف", "Alif", "انب", "Mango", "🥭", "/a/ - Alif", "Vowel / Initial letter"),
        SindhiLetter("ب", "بي", "Bay", "بتخ", "Duck", "🦆", "/b/ - Bay", "Single lower dot"),
        SindhiLetter("ٻ", "ٻي", "Bbe", "ٻلي", "Cat", "🐱", "/ɓ/ - Implosive B", "Special Sindhi implosive sound", true, Color(0xFF8E24AA)),
        SindhiLetter("ڀ", "ڀي", "Bhay", "ڀينڊي", "Okra", "🥬", "/bʱ/ - Aspirated Bh", "Aspirated sound"),
        SindhiLetter("ت", "تي", "Tay", "تارو", "Star", "⭐", "/t/ - Dental T", "Two upper dots"),
        SindhiLetter("ٿ", "ٿي", "Thay", "ٿيلهو", "Bag", "🎒", "/tʰ/ - Aspirated Th", "Three upper dots"),
        SindhiLetter("ٽ", "ٽي", "Ttay", "ٽوپي", "Sindhi Cap", "👑", "/ʈ/ - Retroflex T", "Two upper vertical dots"),
        SindhiLetter("ٺ", "ٺي", "Tthay", "ٺلهه", "Tower", "🗼", "/ʈʰ/ - Aspirated Tth", "Circle top mark"),
        SindhiLetter("ث", "ثي", "Say", "ثمر", "Fruit", "🍎", "/s/ - Arabic Th/S", "Three upper dots"),
        SindhiLetter("پ", "پي", "Pay", "پتنگ", "Kite", "🪁", "/p/ - Pay", "Three lower dots"),
        SindhiLetter("ج", "جيم", "Jeem", "جهڙو", "Cloudy", "⛅", "/dʒ/ - Jeem", "One lower center dot"),
        SindhiLetter("ڄ", "ڄيم", "Jjeem", "ڄام", "Ruler/Jam", "🤴", "/ʄ/ - Implosive J", "Special Sindhi implosive sound", true, Color(0xFF8E24AA)),
        SindhiLetter("جه", "جهه", "Jhay", "جهنڊو", "Flag", "🚩", "/dʒʱ/ - Aspirated Jh", "Aspirated double letter"),
        SindhiLetter("ڃ", "ڃيم", "Nyeem", "ڃاڻ", "Knowledge", "📚", "/ɲ/ - Palatal Nasal", "Special Sindhi nasal sound", true, Color(0xFF8E24AA)),
        SindhiLetter("چ", "چي", "Chay", "چمچو", "Spoon", "🥄", "/tʃ/ - Chay", "Three center dots"),
        SindhiLetter("ڇ", "ڇي", "Chhay", "ڇٽي", "Umbrella", "☂️", "/tʃʰ/ - Aspirated Chh", "Four dots pattern"),
        SindhiLetter("ح", "حاءِ", "Hay", "حوض", "Pond", "🏊", "/ħ/ - Pharyngeal H", "Unpointed guttural H"),
        SindhiLetter("خ", "خاءِ", "Khay", "خرگوش", "Rabbit", "🐰", "/x/ - Khay", "One top dot"),
        SindhiLetter("د", "دال", "Daal", "دروازو", "Door", "🚪", "/d/ - Dental D", "Basic round Dal"),
        SindhiLetter("ڌ", "ڌال", "Dhaal", "ڌرتي", "Earth", "🌍", "/dʱ/ - Aspirated Dh", "One lower dot"),
        SindhiLetter("ڏ", "ڏال", "Ddaal", "ڏاڙهون", "Pomegranate", "🍎", "/ɗ/ - Implosive D", "Special Sindhi implosive sound", true, Color(0xFF8E24AA)),
        SindhiLetter("ڊ", "ڊال", "Ddaal (Retroflex)", "ڊوڙ", "Running", "🏃", "/ɖ/ - Retroflex D", "Two vertical dots"),
        SindhiLetter("ڍ", "ڍال", "Ddhaal", "ڍال", "Shield", "🛡️", "/ɖʱ/ - Aspirated Ddh", "Two dots top & bottom"),
        SindhiLetter("ذ", "ذال", "Zaal", "ذخيرو", "Treasure", "💎", "/z/ - Zaal", "One top dot"),
        SindhiLetter("ر", "ري", "Ray", "ريل", "Train", "🚆", "/r/ - Ray", "Rolling R"),
        SindhiLetter("ڙ", "ڙي", "Rray", "گهڙي", "Watch", "⌚", "/ɽ/ - Flap R", "Special Sindhi flap R", true, Color(0xFF8E24AA)),
        SindhiLetter("ز", "زي", "Zay", "زيبرا", "Zebra", "🦓", "/z/ - Zay", "One top dot"),
        SindhiLetter("ژ", "ژي", "Zhay", "ژالو", "Hail", "❄️", "/ʒ/ - Zh sound", "Three top dots"),
        SindhiLetter("س", "سين", "Seen", "سج", "Sun", "☀️", "/s/ - Seen", "Three teethed Seen"),
        SindhiLetter("ش", "شين", "Sheen", "شينهن", "Lion", "🦁", "/ʃ/ - Sheen", "Three top dots"),
        SindhiLetter("ص", "صاد", "Saad", "صوف", "Apple", "🍏", "/sˤ/ - Emphatic S", "Arabic emphatic"),
        SindhiLetter("ض", "ضاد", "Zaad", "ضمانت", "Guarantee", "🤝", "/zˤ/ - Emphatic Z", "One top dot"),
        SindhiLetter("ط", "طوءَ", "Toay", "طوطو", "Parrot", "🦜", "/tˤ/ - Emphatic T", "Upright staff"),
        SindhiLetter("ظ", "ظوءَ", "Zoay", "ظرف", "Grace", "✨", "/zˤ/ - Emphatic Z", "One top dot"),
        SindhiLetter("ع", "عين", "Ain", "عالم", "Scholar", "🎓", "/ʕ/ - Pharyngeal Ain", "Traditional Ain"),
        SindhiLetter("غ", "غين", "Ghain", "غبارو", "Balloon", "🎈", "/ɣ/ - Ghain", "One top dot"),
        SindhiLetter("ف", "في", "Fay", "فصل", "Crops", "🌾", "/f/ - Fay", "One top dot"),
        SindhiLetter("ڦ", "ڦي", "Phay", "ڦل", "Fruit/Flower", "🌸", "/pʰ/ - Aspirated Ph", "Four dots pattern"),
        SindhiLetter("ق", "قاف", "Qaaf", "قلم", "Pen", "✒️", "/q/ - Uvular Q", "Two top dots"),
        SindhiLetter("ڪ", "ڪاف", "Kaaf", "ڪتاب", "Book", "📖", "/k/ - Kaaf", "Sindhi open Kaaf (ڪ)"),
        SindhiLetter("ک", "کاف", "Khaaf", "کير", "Milk", "🥛", "/kʰ/ - Aspirated Kh", "Sindhi aspirated Kaaf"),
        SindhiLetter("گ", "گاف", "Gaaf", "گلاب", "Rose", "🌹", "/ɡ/ - Gaaf", "Double top bar"),
        SindhiLetter("ڳ", "ڳاف", "Ggaaf", "ڳئون", "Cow", "🐄", "/ɠ/ - Implosive G", "Special Sindhi implosive sound", true, Color(0xFF8E24AA)),
        SindhiLetter("گه", "گهه", "Ghay", "گهوڙو", "Horse", "🐴", "/ɡʱ/ - Aspirated Gh", "Sindhi aspirated Ghaf"),
        SindhiLetter("ڱ", "ڱاف", "Ngaaf", "سڱ", "Horn", "📯", "/ŋ/ - Velar Nasal", "Special Sindhi nasal sound", true, Color(0xFF8E24AA)),
        SindhiLetter("ل", "لام", "Laam", "ليمو", "Lemon", "🍋", "/l/ - Laam", "Slender sweep Laam"),
        SindhiLetter("م", "ميم", "Meem", "مڇي", "Fish", "🐟", "/m/ - Meem", "Loop shape Meem"),
        SindhiLetter("ن", "نون", "Noon", "نارنگي", "Orange", "🍊", "/n/ - Noon", "Central bowl with dot"),
        SindhiLetter("ڻ", "ڻون", "Nnoon", "پاڻي", "Water", "💧", "/ɳ/ - Retroflex Nasal", "Special Sindhi retroflex nasal", true, Color(0xFF8E24AA)),
        SindhiLetter("و", "واؤ", "Waw", "وين", "Van", "🚐", "/w/ - Waw", "Looping Waw"),
        SindhiLetter("ه", "هي", "Hay", "هاٿي", "Elephant", "🐘", "/h/ - Soft H", "Looping rounded Hay"),
        SindhiLetter("ي", "يي", "Yay", "يڪتارو", "Yaktaro (Lute)", "🪕", "/j/ - Yay", "Two lower dots Yay")
    )
}
