/*
 * Returns the negation of the conjunction of ifList; boolList is not read, so an empty ifList
 * gives false.
 */
package ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.operator

class Not : CompoundBool() {
    override fun match(): Boolean {
        var compoundResult = true
        for (compoundItem in this.ifList) {
            compoundResult = compoundResult and compoundItem.match()
        }

        return !compoundResult
    }
}
