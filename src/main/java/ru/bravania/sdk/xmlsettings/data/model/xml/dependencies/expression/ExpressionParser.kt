package ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression

import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.complex.ComplexExp
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.simple.ConstExp
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.simple.LinkExp
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value.LinkValue

object ExpressionParser {

    /**
     * Парсит выражение.
     * Если один из операторов [Operator] делит строку ровно на два непустых в конце операнда,
     * получается сложное выражение [ComplexExp].
     * Иначе - [LinkExp] для значения-ссылки [LinkValue] или [ConstExp] для прочих значений.
     */
    fun parse(expression: String): Expression {
        // Operators are tried in declaration order, and the first that splits the text into
        // exactly two parts wins. An operator that occurs twice gives three parts and is skipped.
        // Only trailing empty parts are dropped, so a leading empty operand still counts.
        val operator = Operator.values().firstOrNull {
            expression.split(it.exp).dropLastWhile { part -> part.isEmpty() }.toTypedArray().size == 2
        }
        if (operator != null) {
            val operands = expression.split(operator.exp).dropLastWhile { it.isEmpty() }.toTypedArray()
            return ComplexExp(ExpressionUtil.value(operands[0]), operator, ExpressionUtil.value(operands[1]))
        }
        // No operator matched. A link value becomes LinkExp, and any other value becomes ConstExp.
        val value = ExpressionUtil.value(expression)
        return if (value is LinkValue)
            LinkExp(value)
        else
            ConstExp(value)
    }

}
