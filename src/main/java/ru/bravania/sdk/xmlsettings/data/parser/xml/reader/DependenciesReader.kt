/*
 * Pulls a dependencies element out of an XmlPullParser positioned on its start tag and builds
 * Dependencies from it: assertions, and dependences with conditions of nested and/not compounds
 * holding if leaves, plus then and else lists of do actions. Each level walks its children with
 * loop, which stops on the element's end tag, and each branch must consume its child fully, by
 * reading deeper or through Skipper.skip, or later levels go out of step. Unknown tags are
 * skipped. Only assertions pass the filter and the expression parser; ifs and dos keep their
 * attribute strings raw.
 */
package ru.bravania.sdk.xmlsettings.data.parser.xml.reader

import org.xmlpull.v1.XmlPullParser
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.Assertion
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.Condition
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.Dependence
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.Dependencies
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.Do
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.ExpressionParser
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.operator.And
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.operator.Bool
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.operator.CompoundBool
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.operator.If
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.operator.Not
import ru.bravania.sdk.xmlsettings.data.parser.xml.filter.XmlFilter
import ru.bravania.sdk.xmlsettings.data.parser.xml.utils.Skipper

/**
 * Reads a dependences element: its assertions, kept when they pass the filter, and its
 * dependences with their condition and then/else actions.
 */
internal class DependenciesReader(private val filter: XmlFilter) {

    /**
     * Reused for every element; reads the attributes of the start tag the parser is on.
     */
    private val attrReader = AttrReader()

    fun read(parser: XmlPullParser): Dependencies {
        val dependencies = Dependencies()
        // Both lists are created non-null in a new Dependencies, so each add takes effect.
        loop(parser) { name ->
            when (name) {
                "assertion" -> readAssertion(parser)?.let { dependencies.assertions?.add(it) }
                "dependence" -> dependencies.dependencies?.add(readDependence(parser))
                else -> Skipper.skip(parser)
            }
        }
        return dependencies
    }

    /**
     * An assertion the filter rejects, or with an unknown method or operand, gives null.
     */
    private fun readAssertion(parser: XmlPullParser): Assertion? {
        // Attributes are read before skipping, since skip leaves the start tag; the element is
        // skipped even when rejected, so the parser ends on its end tag either way.
        val attrs = attrReader.read(parser)
        Skipper.skip(parser)
        if (!filter.match(attrs)) return null
        // A missing left, method or right attribute makes getValue throw, as does an expression
        // that cannot be parsed; any such failure is logged and gives null.
        return runCatching {
            Assertion().apply {
                left = ExpressionParser.parse(attrs.getValue("left"))
                method = Assertion.Method.find(attrs.getValue("method"))
                right = ExpressionParser.parse(attrs.getValue("right"))
                // These three are optional and stay null when absent.
                ability = attrs["ability"]
                unavailable = attrs["unavailable"]
                mode = attrs["mode"]
            }.takeIf { it.method != null }
        }.onFailure { SLog.e(TAG, "[readAssertion] failed: %s; attrs: %s", it, attrs) }.getOrNull()
    }

    private fun readDependence(parser: XmlPullParser): Dependence {
        val dependence = Dependence()
        // A second condition replaces the first, while repeated then or else elements append to
        // their lists; an empty dependence element yields no condition and empty lists.
        loop(parser) { name ->
            when (name) {
                "condition" -> dependence.condition = Condition(readBools(parser))
                "then" -> dependence.thenList.addAll(readActions(parser))
                "else" -> dependence.elseList.addAll(readActions(parser))
                else -> Skipper.skip(parser)
            }
        }
        return dependence
    }

    /**
     * Only and/not are taken at the top of a condition; an if placed directly under it is skipped.
     */
    private fun readBools(parser: XmlPullParser): List<Bool> {
        val bools = mutableListOf<Bool>()
        loop(parser) { name ->
            when (name) {
                "and" -> bools.add(readCompound(parser, And()))
                "not" -> bools.add(readCompound(parser, Not()))
                else -> Skipper.skip(parser)
            }
        }
        return bools
    }

    /**
     * Recursive: nested and/not become child bools and if elements become leaves. For example, and
     * holding an if and a not that holds an if gives an And with one If and one Not with one If.
     */
    private fun readCompound(parser: XmlPullParser, compound: CompoundBool): CompoundBool {
        val bools = mutableListOf<Bool>()
        val ifs = mutableListOf<If>()
        loop(parser) { name ->
            when (name) {
                "and" -> bools.add(readCompound(parser, And()))
                "not" -> bools.add(readCompound(parser, Not()))
                "if" -> {
                    // Read while still on the if start tag, before its body is skipped.
                    val attrs = attrReader.read(parser)
                    ifs.add(If().apply {
                        // Raw strings, null when absent, parsed later.
                        left = attrs["left"]
                        operator = attrs["operator"]
                        right = attrs["right"]
                    })
                    Skipper.skip(parser)
                }
                else -> Skipper.skip(parser)
            }
        }
        // Both lists are set whole, replacing whatever the given compound held.
        return compound.apply {
            boolList = bools
            ifList = ifs
        }
    }

    private fun readActions(parser: XmlPullParser): List<Do> {
        val actions = mutableListOf<Do>()
        loop(parser) { name ->
            if (name == "do") {
                val attrs = attrReader.read(parser)
                actions.add(Do().apply {
                    left = attrs["left"]
                    method = attrs["method"]
                    right = attrs["right"]
                })
            }
            // Runs for every child, do or not, so each one is consumed and the loop stays aligned.
            Skipper.skip(parser)
        }
        return actions
    }

    /**
     * Calls block for each child start tag of the current element and leaves the parser on its end
     * tag. The block must consume the whole child.
     */
    private inline fun loop(parser: XmlPullParser, block: (String) -> Unit) {
        // Stops at the first END_TAG met at this level, which is the element's own only because
        // each block call consumed its whole child; text and other events are passed over.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType == XmlPullParser.START_TAG) block(parser.name)
        }
    }

    private companion object {
        /**
         * Log tag for failed assertions.
         */
        private const val TAG = "DependenciesReader"
    }
}
