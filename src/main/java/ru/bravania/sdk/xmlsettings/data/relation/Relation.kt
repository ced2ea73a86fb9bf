/*
 * Runs exactly one of two actions, depending on whether the condition matches at the moment run is
 * called.
 */
package ru.bravania.sdk.xmlsettings.data.relation

open class Relation(
    protected val condition: Condition,
    protected val successAction: Action,
    protected val failureAction: Action,
) {

    fun run() {
        when {
            condition.match() -> successAction.execute()
            else -> failureAction.execute()
        }
    }
}
