package ru.bravania.app.speechwidget.model

/**
 * Phrases that turn a command on or off, and the words that ask for it to go by SMS.
 */
object Phrases {

    val TURN_ON_PATTERN: List<Phrase> = listOf(
        Phrase("turn on"),
        Phrase("switch on"),
        Phrase("start", Command.IGN),
        Phrase("lock", Command.ARM),
        Phrase("arm", Command.ARM),
        Phrase("включ"),
        Phrase("запус", Command.IGN),
        Phrase("завед", Command.IGN),
        Phrase("постав", Command.ARM),
        Phrase("закр", Command.ARM),
    )

    val TURN_OFF_PATTERN: List<Phrase> = listOf(
        Phrase("turn off"),
        Phrase("switch off"),
        Phrase("stop", Command.IGN),
        Phrase("unlock", Command.ARM),
        Phrase("disarm", Command.ARM),
        Phrase("выключ"),
        Phrase("останов", Command.IGN),
        Phrase("заглуш", Command.IGN),
        Phrase("сними", Command.ARM),
        Phrase("сня", Command.ARM),
        Phrase("откр", Command.ARM),
    )

    val BY_SMS: List<String> = listOf("sms", "by text", "смс", "эсэмэс")
}
