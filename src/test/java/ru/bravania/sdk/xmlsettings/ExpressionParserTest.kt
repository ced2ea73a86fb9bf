/*
 * Checks that ExpressionParser.parse turns a string into a comparison or arithmetic expression, or
 * a constant, with each operand typed as a link, a number or a boolean.
 */
package ru.bravania.sdk.xmlsettings

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.ExpressionParser
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.Operator
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.complex.ComplexExp
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.simple.ConstExp
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value.BoolValue
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value.LinkValue
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value.NumberValue

class ExpressionParserTest {

    @Test
    fun longestOperatorWinsAndOperandsAreTyped() {
        // ">=" must not be split at its ">".
        assertEquals(
            ComplexExp(LinkValue("b_max", "value"), Operator.GE, LinkValue("a_min", "enabled")),
            ExpressionParser.parse("b_max>=a_min.enabled")
        )
        // A bare name links to its "value" property, and a numeric literal becomes NumberValue.
        assertEquals(ComplexExp(LinkValue("a_min", "value"), Operator.ADD, NumberValue(5)), ExpressionParser.parse("a_min+5"))
        // A string with no operator becomes a constant expression.
        assertEquals(ConstExp(BoolValue(true)), ExpressionParser.parse("true"))
    }
}
