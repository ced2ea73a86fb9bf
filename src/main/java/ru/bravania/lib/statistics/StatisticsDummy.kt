/*
 * Statistics implementation whose buffer and report both do nothing and keep no state.
 */
package ru.bravania.lib.statistics

object StatisticsDummy : Statistics {

  override fun buffer(data: Map<String, Any>) {
  }

  override fun report() {
  }

}
