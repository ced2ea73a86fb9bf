/*
 * Names the two stages a render run can be asked to perform.
 */
package ru.bravania.alarmwidget.main.model

internal enum class AlarmWorkerChainState {
  START,
  FINISH
}
