package com.example.util

import java.util.Locale

/**
 * KidsSoundHelper — Offline Text-To-Speech & ToneGenerator Engine.
 *
 * - Pre-warms the TextToSpeech engine as soon as the helper is created.
 * - Caches local male voices for Sindhi/Urdu and English.
 * - English uses a calm, lower-pitched male voice.
 * - Sindhi uses native Sindhi (sd-PK) if installed, otherwise Urdu or Arabic,
 *   with pitch/speech adjustments; English phonetics are used when none is available.
 */
class KidsSoundHelper private constructor(private val appContext: android.content.Context) {

    private var tts: android.speech.tts.TextToSpeech? = null
    private var isTtsReady = false
    private var toneGenerator: android.media.ToneGenerator? = null

    private var hasSindhiSupport = false
    private var hasUrduSupport = false
    private var hasArabicSupport = false

    // Cached local male voices for offline playback
    private var cachedEnglishMaleVoice: android.speech.tts.Voice? = null
    private var cachedSindhiUrduMaleVoice: android.speech.tts.Voice? = null

    // Cached static details
    private val englishLocale = Locale.US
    private val sindhiLocale = Locale("sd", "PK")
    private val urduLocale = Locale("ur", "PK")
    private val urduIndiaLocale = Locale("ur", "IN")
    private val arabicLocale = Locale("ar")

    // Pending speech state during the warm-up buffer, executed immediately when engine is ready
    private var pendingSpeech: Triple<String, Boolean, String?>? = null

    companion object {
        @Volatile
        private var instance: KidsSoundHelper? = null

        fun getInstance(context: android.content.Context): KidsSoundHelper {
            // Double-checked locking on the volatile field gives one shared instance. Only the
            // application context is kept, so an Activity passed here is not retained.
            return instance ?: synchronized(this) {
                instance ?: KidsSoundHelper(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }

    /**
     * The empty string means no mode is applied yet, so the first apply call always configures the
     * engine.
     */
    private var currentLanguageMode: String = "" // "ENGLISH" or "SINDHI"

    init {
        try {
            // Tones are played on the music stream
            toneGenerator = android.media.ToneGenerator(android.media.AudioManager.STREAM_MUSIC, 85)
        } catch (e: Exception) {
            android.util.Log.w("KidsSoundHelper", "ToneGenerator init error: ${e.message}")
        }

        // Pre-warm TTS upon instantiation
        warmUpTts()
    }

    private fun warmUpTts() {
        try {
            // The callback runs once init ends. A non-SUCCESS status replaces tts with a second
            // engine that uses the system default; that one has no further fallback.
            tts = android.speech.tts.TextToSpeech(appContext, { status ->
                if (status == android.speech.tts.TextToSpeech.SUCCESS) {
                    onTtsReady()
                } else {
                    android.util.Log.e("KidsSoundHelper", "Primary TTS Init failed ($status), falling back to default")
                    fallbackDefaultTts()
                }
            }, "com.google.android.tts") // Prefer the Google engine
        } catch (e: Exception) {
            fallbackDefaultTts()
        }
    }

    private fun fallbackDefaultTts() {
        try {
            // The failed primary engine is shut down before it is replaced.
            tts?.shutdown()
            tts = android.speech.tts.TextToSpeech(appContext, { status ->
                if (status == android.speech.tts.TextToSpeech.SUCCESS) {
                    onTtsReady()
                }
            })
        } catch (ex: Exception) {
            android.util.Log.e("KidsSoundHelper", "Fallback TTS init error: ${ex.message}")
        }
    }

    private fun onTtsReady() {
        val engine = tts ?: return
        try {
            // Set up audio attributes (Ensures TTS voice is routed to main media stream)
            val audioAttr = android.media.AudioAttributes.Builder()
                .setUsage(android.media.AudioAttributes.USAGE_MEDIA)
                .setContentType(android.media.AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()
            engine.setAudioAttributes(audioAttr)

            // Verify capabilities
            evaluateLanguageSupport()

            // Cache male voices immediately
            cacheOptimalVoices()

            // Setup default English male settings
            applyEnglishVoiceInternal()

            // Readiness is set only after locale and voice setup, so speak calls cannot run
            // against an unconfigured engine. If any earlier step throws, it stays false and every
            // request stays pending.
            isTtsReady = true

            // Run any pending speech queue item if user touched a button during warm-up
            pendingSpeech?.let { (pendingText, isSindhi, pendingPhonetics) ->
                pendingSpeech = null
                if (isSindhi) {
                    speakSindhi(pendingText, pendingPhonetics)
                } else {
                    speakEnglish(pendingText)
                }
            }

            android.util.Log.i("KidsSoundHelper", "TTS Pre-warmed & Ready. Sindhi=$hasSindhiSupport, Urdu=$hasUrduSupport")
        } catch (e: Exception) {
            android.util.Log.w("KidsSoundHelper", "Error in onTtsReady: ${e.message}")
        }
    }

    private fun evaluateLanguageSupport() {
        val engine = tts ?: return

        // Evaluate Sindhi (sd)
        val sdStatus = engine.isLanguageAvailable(sindhiLocale)
        hasSindhiSupport = (sdStatus == android.speech.tts.TextToSpeech.LANG_AVAILABLE || sdStatus == android.speech.tts.TextToSpeech.LANG_COUNTRY_AVAILABLE)

        // Evaluate Urdu (ur)
        val urStatus = engine.isLanguageAvailable(urduLocale)
        val urInStatus = engine.isLanguageAvailable(urduIndiaLocale)
        hasUrduSupport = (urStatus == android.speech.tts.TextToSpeech.LANG_AVAILABLE || urStatus == android.speech.tts.TextToSpeech.LANG_COUNTRY_AVAILABLE ||
                          urInStatus == android.speech.tts.TextToSpeech.LANG_AVAILABLE || urInStatus == android.speech.tts.TextToSpeech.LANG_COUNTRY_AVAILABLE)

        // Evaluate Arabic (ar)
        val arStatus = engine.isLanguageAvailable(arabicLocale)
        hasArabicSupport = (arStatus == android.speech.tts.TextToSpeech.LANG_AVAILABLE || arStatus == android.speech.tts.TextToSpeech.LANG_COUNTRY_AVAILABLE)
    }

    @android.annotation.SuppressLint("NewApi")
    private fun cacheOptimalVoices() {
        val engine = tts ?: return

        try {
            // A null voice list leaves both cached voices null; the apply methods then keep the
            // engine's default voice for the chosen locale.
            val allVoices = engine.voices ?: return

            // 1. English Male Voice
            // Look for male voices on local device (not network-required for immediate use)
            cachedEnglishMaleVoice = allVoices.firstOrNull { voice ->
                voice.locale.language.equals("en", ignoreCase = true) &&
                ((voice.name.contains("male", ignoreCase = true) && !voice.name.contains("female", ignoreCase = true)) || voice.name.contains("#male", ignoreCase = true) || voice.name.contains("-b-", ignoreCase = true) || voice.name.contains("-d-", ignoreCase = true)) &&
                !voice.isNetworkConnectionRequired
            } ?: allVoices.firstOrNull { voice ->
                // Fallback to any local English voice
                voice.locale.language.equals("en", ignoreCase = true) && !voice.isNetworkConnectionRequired
            }

            // 2. Sindhi/Urdu Male Voice
            val targetVoiceLang = if (hasSindhiSupport) "sd" else "ur"
            // The first pass takes a voice whose name marks it male (a "female" name does not
            // count). The second pass takes any local voice of the target language.
            cachedSindhiUrduMaleVoice = allVoices.firstOrNull { voice ->
                voice.locale.language.equals(targetVoiceLang, ignoreCase = true) &&
                ((voice.name.contains("male", ignoreCase = true) && !voice.name.contains("female", ignoreCase = true)) || voice.name.contains("#male", ignoreCase = true) || voice.name.contains("-b-", ignoreCase = true) || voice.name.contains("-d-", ignoreCase = true)) &&
                !voice.isNetworkConnectionRequired
            } ?: allVoices.firstOrNull { voice ->
                voice.locale.language.equals(targetVoiceLang, ignoreCase = true) && !voice.isNetworkConnectionRequired
            }
        } catch (e: Exception) {
            android.util.Log.w("KidsSoundHelper", "Voice caching failed: ${e.message}")
        }
    }

    private fun applyEnglishVoiceInternal() {
        val engine = tts ?: return
        // The mode guard skips re-applying locale, voice, pitch and rate when English is already
        // active. Any code that changes the engine language elsewhere must also reset
        // currentLanguageMode, or this guard will leave the wrong settings in place.
        if (currentLanguageMode == "ENGLISH") return

        try {
            engine.language = englishLocale
            cachedEnglishMaleVoice?.let { engine.voice = it }
            // Stable kid-friendly male timbre
            engine.setPitch(0.92f)
            engine.setSpeechRate(0.90f)
            currentLanguageMode = "ENGLISH"
        } catch (e: Exception) {
            android.util.Log.w("KidsSoundHelper", "applyEnglishVoiceInternal: ${e.message}")
        }
    }

    private fun applySindhiVoiceInternal() {
        val engine = tts ?: return
        // Same guard as for English. Once the mode is "SINDHI", the Urdu/Arabic fallback chain is
        // not run again until English has been applied in between.
        if (currentLanguageMode == "SINDHI") return

        try {
            // Starting from LANG_NOT_SUPPORTED makes the Urdu step run when Sindhi was never
            // tried. The Urdu step always uses ur-PK, even when only ur-IN passed the support
            // check.
            var result = android.speech.tts.TextToSpeech.LANG_NOT_SUPPORTED

            if (hasSindhiSupport) {
                result = engine.setLanguage(sindhiLocale)
            }

            // Fallback Hierarchy
            if (result == android.speech.tts.TextToSpeech.LANG_MISSING_DATA || result == android.speech.tts.TextToSpeech.LANG_NOT_SUPPORTED) {
                if (hasUrduSupport) {
                    result = engine.setLanguage(urduLocale)
                }
            }

            if (result == android.speech.tts.TextToSpeech.LANG_MISSING_DATA || result == android.speech.tts.TextToSpeech.LANG_NOT_SUPPORTED) {
                if (hasArabicSupport) {
                    result = engine.setLanguage(arabicLocale)
                }
            }

            // The cached voice was chosen for "sd" when Sindhi is supported, otherwise for "ur",
            // so it can differ from the locale that actually got set above, such as Arabic.
            cachedSindhiUrduMaleVoice?.let { engine.voice = it }

            // Slightly tweaked profile to sound soft, friendly, and stable
            engine.setPitch(0.88f)
            engine.setSpeechRate(0.85f)
            currentLanguageMode = "SINDHI"
        } catch (e: Exception) {
            android.util.Log.w("KidsSoundHelper", "applySindhiVoiceInternal: ${e.message}")
        }
    }

    /**
     * Speak English text, interrupting any speech in progress.
     */
    fun speakEnglish(text: String) {
        // Play a quick button click feedback sound
        playSoftClick()

        if (!isTtsReady || tts == null) {
            // Only one request is kept: a newer call during warm-up replaces the older one, and
            // onTtsReady plays just the last.
            pendingSpeech = Triple(text, false, null)
            return
        }

        val engine = tts ?: return
        try {
            applyEnglishVoiceInternal()
            // QUEUE_FLUSH drops any speech in progress. The utterance id is built from the current
            // time, so it differs per call only at millisecond resolution.
            engine.speak(text, android.speech.tts.TextToSpeech.QUEUE_FLUSH, null, "ENG_${System.currentTimeMillis()}")
        } catch (e: Exception) {
            android.util.Log.e("KidsSoundHelper", "speakEnglish error: ${e.message}")
        }
    }

    /**
     * Speak Sindhi text.
     * If native Sindhi is not available, falls back to Urdu or Arabic, or to English
     * phonetics when none of them is supported.
     */
    fun speakSindhi(sindhiText: String, fallbackEnglishPhonetics: String? = null) {
        // Play a nice click sound
        playSoftClick()

        if (!isTtsReady || tts == null) {
            // Before the engine is ready the Sindhi text is queued with its phonetics, so once it
            // is ready the voice for either is chosen as below.
            pendingSpeech = Triple(sindhiText, true, fallbackEnglishPhonetics)
            return
        }

        val engine = tts ?: return
        try {
            // Only when none of Sindhi, Urdu or Arabic is available does the English voice read
            // the phonetics; otherwise the original script text is spoken.
            if (!hasSindhiSupport && !hasUrduSupport && !hasArabicSupport) {
                // No Arabic/Urdu/Sindhi support in this engine: speak English phonetics instead
                applyEnglishVoiceInternal()
                val speakTarget = if (fallbackEnglishPhonetics != null) {
                    fallbackEnglishPhonetics
                } else {
                    // extractPhoneticFallback removes every Arabic-block character. For example, a
                    // word followed by " (ba)" leaves "(ba)". A result under 2 characters becomes
                    // "Good job".
                    extractPhoneticFallback(sindhiText)
                }
                engine.speak(speakTarget, android.speech.tts.TextToSpeech.QUEUE_FLUSH, null, "SD_FALLBACK_${System.currentTimeMillis()}")
            } else {
                // Apply native Sindhi or the Urdu/Arabic fallback voice
                applySindhiVoiceInternal()
                engine.speak(sindhiText, android.speech.tts.TextToSpeech.QUEUE_FLUSH, null, "SD_${System.currentTimeMillis()}")
            }
        } catch (e: Exception) {
            android.util.Log.e("KidsSoundHelper", "speakSindhi error: ${e.message}")
        }
    }

    /**
     * Speak a word in English or Sindhi automatically depending on script.
     */
    fun speak(text: String, fallbackEnglishPhonetics: String? = null) {
        // One Arabic-block character anywhere is enough to route the whole string to the Sindhi
        // path, even in mixed text.
        if (isArabicScript(text)) {
            speakSindhi(text, fallbackEnglishPhonetics)
        } else {
            speakEnglish(text)
        }
    }

    /**
     * Checks if a string contains Arabic / Sindhi Extended character scripts.
     */
    fun isArabicScript(text: String): Boolean {
        // An empty string has no characters and returns false, so it goes to English.
        for (char in text) {
            val block = java.lang.Character.UnicodeBlock.of(char)
            if (block == java.lang.Character.UnicodeBlock.ARABIC ||
                block == java.lang.Character.UnicodeBlock.ARABIC_SUPPLEMENT ||
                block == java.lang.Character.UnicodeBlock.ARABIC_EXTENDED_A ||
                block == java.lang.Character.UnicodeBlock.ARABIC_PRESENTATION_FORMS_A ||
                block == java.lang.Character.UnicodeBlock.ARABIC_PRESENTATION_FORMS_B) {
                return true
            }
        }
        return false
    }

    private fun extractPhoneticFallback(arabicText: String): String {
        val sb = StringBuilder()
        for (char in arabicText) {
            // Each character is tested as a one-character string with the same block rules.
            if (!isArabicScript(char.toString())) {
                sb.append(char)
            }
        }
        val result = sb.toString().trim()
        // If the extracted text is too short, return something pleasant instead
        return if (result.length >= 2) result else "Good job"
    }

    /**
     * Speak phonics clearly for any letter
     */
    fun speakPhonics(letter: Char, word: String) {
        // For letter 'A' and word "Apple" this gives "A. A for Apple."
        val phrase = "$letter. $letter for $word." // e.g. "A. A for Apple."
        speakEnglish(phrase)
    }

    /**
     * Play a happy success tone.
     */
    fun playSuccessTone() {
        try {
            toneGenerator?.startTone(android.media.ToneGenerator.TONE_PROP_BEEP2, 180)
        } catch (e: Exception) {
            android.util.Log.w("KidsSoundHelper", "Tone error: ${e.message}")
        }
    }

    /**
     * Play a celebratory tone.
     */
    fun playFanfare() {
        try {
            toneGenerator?.startTone(android.media.ToneGenerator.TONE_CDMA_ALERT_NETWORK_LITE, 300)
        } catch (e: Exception) {
            android.util.Log.w("KidsSoundHelper", "Fanfare tone error: ${e.message}")
        }
    }

    /**
     * Play a light soft click when user interacts.
     */
    fun playSoftClick() {
        try {
            toneGenerator?.startTone(android.media.ToneGenerator.TONE_PROP_BEEP, 60)
        } catch (e: Exception) {
            android.util.Log.w("KidsSoundHelper", "Click tone error: ${e.message}")
        }
    }

    /**
     * Returns dynamic engine capability.
     */
    fun getTtsStatusSummary(): String {
        // This reports the check order only: native Sindhi first, then Urdu, then Arabic. It reads
        // flags that stay false until the engine is ready.
        return when {
            hasSindhiSupport -> "Sindhi (Native SD-PK) - 100% Offline"
            hasUrduSupport -> "Urdu / Sindhi Phonetics (UR-PK) - 100% Offline"
            hasArabicSupport -> "Arabic Script Engine - 100% Offline"
            else -> "Phonetic Male Voice - 100% Offline"
        }
    }

    /**
     * This does nothing; the engine and tone generator stay alive. Use fullRelease to free them.
     */
    fun shutdown() {}

    fun fullRelease() {
        try {
            tts?.stop()
            tts?.shutdown()
        } catch (e: Exception) {}
        tts = null
        isTtsReady = false
        try {
            toneGenerator?.release()
        } catch (e: Exception) {}
        toneGenerator = null
        // Clearing the singleton makes the next getInstance build a new helper and warm up a fresh
        // engine. Older references to this helper are left with null tts and toneGenerator, so
        // their speak calls only store a pending request and their tones do nothing.
        instance = null
    }
}
