/*
 * Fans every buffer and report call out to each child in list order, so several Statistics sinks
 * act as one.
 */
package ru.bravania.lib.statistics

class CompositeStatistics(val children: List<Statistics>) : Statistics {

  constructor(vararg children: Statistics) : this(children.toList())

  override fun buffer(data: Map<String, Any>) {
    children.forEach { it.buffer(data) }
  }

  override fun report() {
    children.forEach { it.report() }
  }

}
