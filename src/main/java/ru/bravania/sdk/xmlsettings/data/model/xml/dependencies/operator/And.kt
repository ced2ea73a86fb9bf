/*
 * Ands all nested Bool results, then checks the If items in order, stopping at the first false
 * one; empty lists give true.
 */
package ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.operator

class And : CompoundBool() {
    override fun match(): Boolean {
        var compoundResult = true
        for (boolItem in this.boolList) {
            compoundResult = compoundResult and boolItem.match()
        }

        var innerResult = true
        for (ifItem in this.ifList) {
            innerResult = if (ifItem.match()) {
                innerResult and true
            } else {
                innerResult and false
            }

            // Once an If fails, the remaining If items are not evaluated.
            if (!innerResult) {
                break
            }
        }

        return compoundResult and innerResult
    }
}
