package ru.bravania.lib.std.strings

/**
 * Encodes a string containing emojis into a string containing HTML-escaped emojis.
 *
 * @return A new string with emojis replaced by their HTML-escaped equivalents.
 */
fun String.encodeEmojis(): String {
    // Each surrogate pair becomes one decimal reference. For example, U+1F600 (high D83D, low
    // DE00) is written as "&#128512;". All other chars, including lone surrogates, are copied as
    // they are.
    val sb = StringBuilder()
    var i = 0
    while (i >= 0 && i < length) {
        if (i < length - 1) {
            if (Character.isSurrogatePair(this[i], this[i + 1])) {
                val codePoint = Character.codePointAt(charArrayOf(this[i], this[i + 1]), 0)
                sb.append("&#").append(codePoint).append(";")
                // Skips the low surrogate that was just consumed. The i++ below then moves past
                // the pair.
                i++
            } else {
                sb.append(this[i])
            }
        } else if (i == length - 1) {
            // The last char cannot start a pair, so it is copied without a check.
            sb.append(this[i])
        }
        i++
    }
    return sb.toString()
}

/**
 * Decodes a string containing HTML-escaped emojis into a string containing the emojis themselves.
 *
 * @return A new string where HTML-escaped emojis are replaced with their corresponding Unicode emoji characters.
 * If the input string does not contain any '&', the original string is returned.
 */
fun String.decodeEmojis(): String {
    // With no '&' there is nothing to decode, so the receiver is returned as is.
    var text = this
    if ('&' in text) {
        val out = StringBuilder()
        var i = 0
        while (i >= 0 && i < length) {
            val ch = text[i]
            // Any numeric reference is decoded, not only emoji; "&#65;" becomes "A".
            if (ch == '&' && text.getOrNull(i + 1) == '#') {
                var j = i + 2
                val digits = StringBuilder()
                while (j <= text.lastIndex && text[j].isDigit()) {
                    digits.append(text[j])
                    // Stops at the end so j stays in range. A trailing digit then fails the ';'
                    // check below.
                    if (j == text.lastIndex) break
                    j++
                }
                if (digits.isNotEmpty() && text.getOrNull(j) == ';' &&
                    digits.toString().toIntOrNull()?.let { Character.isValidCodePoint(it) } == true) {
                    // Digit runs beyond Int range and values above 0x10FFFF are treated as
                    // malformed.
                    out.append(Character.toChars(Integer.parseInt(digits.toString())))
                    // Skips "&#", the digits and ';'. For "&#128512;", 6 digits give i += 9.
                    i += digits.length + 3
                    continue
                }
                // A malformed reference keeps its '&'. Scanning resumes at the next char, so "#"
                // and the digits are copied literally.
                out.append("&")
            } else {
                out.append(ch)
            }
            i++
        }
        text = out.toString()
    }
    return text
}
