/*
 * Three constants naming stages of a widget worker chain: two syncs, then finish.
 */
package ru.bravania.widgetsync.domain

enum class WidgetWorkerChainState {
    FIRST_SYNC,
    SECOND_SYNC,
    FINISH
}
