// Stand-ins for the vendor's servers: the messages (codes) they would have sent to a contact.
package standin

import java.util.concurrent.CopyOnWriteArrayList

/**
 * What the stand-ins would have sent by e-mail or SMS (confirmation codes, one-time passes, captcha
 * answers): kept here and printed, so whoever drives the app can read the code it waits for.
 */
class Outbox {

    class Message(val to: String, val code: String, val text: String)

    private val messages = CopyOnWriteArrayList<Message>()

    fun send(to: String, code: String, text: String) {
        messages += Message(to, code, text)
        println("[standin] to $to: $text")
    }

    /** The last code sent to [to], or null. */
    fun lastCode(to: String): String? = messages.lastOrNull { it.to == to }?.code

    val all: List<Message> get() = messages.toList()
}
