/*
 * Base for boolean operators that hold nested Bool expressions and If conditions; each subclass
 * decides how match combines them, and toString prints both lists under the subclass name.
 */
package ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.operator

abstract class CompoundBool : Bool {
    var boolList: List<Bool> = ArrayList()
    var ifList: List<If> = ArrayList()


    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(this.javaClass.simpleName)
        builder.append("{boolList='")
        builder.append(boolList)
        builder.append("', ifList='")
        builder.append(ifList)
        builder.append("'}")
        return builder.toString()
    }
}
