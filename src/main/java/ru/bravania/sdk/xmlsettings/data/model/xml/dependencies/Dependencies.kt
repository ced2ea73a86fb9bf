package ru.bravania.sdk.xmlsettings.data.model.xml.dependencies

import java.io.Serializable

/**
 * Any rule of a dependencies document.
 */
interface Dependency

/**
 * The content of a dependencies element: field assertions and conditional actions.
 */
class Dependencies : Serializable {
    var assertions: MutableList<Assertion>? = mutableListOf()
    var dependencies: MutableList<Dependence>? = mutableListOf()

    override fun toString(): String = "Dependencies{assertions=$assertions, dependencies=$dependencies}"
}

/**
 * Runs the then actions when its condition holds, and the else actions otherwise.
 */
class Dependence : Dependency, Serializable {
    var condition: Condition? = null
    var thenList: MutableList<Do> = mutableListOf()
    var elseList: MutableList<Do> = mutableListOf()

    fun thenAction() = thenList.forEach { it.doAction() }

    fun elseAction() = elseList.forEach { it.doAction() }

    override fun toString(): String = "Dependence{condition=$condition, then=$thenList, else=$elseList}"
}
