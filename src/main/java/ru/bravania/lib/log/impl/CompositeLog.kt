/*
 * Passes each println call on to every child in list order with the same arguments, and does no
 * filtering of its own.
 */
package ru.bravania.lib.log.impl

import ru.bravania.lib.log.Log

class CompositeLog(val children: List<Log>) : Log {

    constructor(vararg children: Log) : this(children.toList())

    override fun println(priority: Int, tag: String, msg: String, t: Throwable?) {
        children.forEach { child ->
            child.println(priority, tag, msg, t)
        }
    }
}
