/*
 * Prepares log arguments for formatting: byte arrays become uppercase hex and other arrays become
 * space-separated element strings, while other values pass through unchanged.
 */
package ru.bravania.lib.log.args

object ArgsConverter {

    fun convert(vararg args: Any?): Array<out Any?> {
        val newArgs = ArrayList<Any?>(args.size)
        for (arg in args) {
            newArgs.add(
                when (arg) {
                    is ByteArray -> arg.toHex()
                    is Array<*> -> arg.joinToString()
                    else -> arg
                }
            )
        }
        return newArgs.toTypedArray()
    }

    /**
     * Each byte prints as two hex digits, so bytes 10 and -1 give "0A FF".
     */
    private fun ByteArray.toHex() = joinToString(" ") { String.format("%02X", it) }

    private fun Array<*>.joinToString() = joinToString(" ") { it.toString() }
}
