/*
 * Contract for analytics sinks: buffer collects event data and report sends what has been
 * collected.
 */
package ru.bravania.lib.statistics

interface Statistics {

  fun buffer(data: Map<String, Any>)
  fun report()

}
