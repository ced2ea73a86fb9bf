package ru.bravania.sdk.xmlsettings.data.relation.factory

import ru.bravania.sdk.xmlsettings.data.context.XmlSettingsContext
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.Assertion
import ru.bravania.sdk.xmlsettings.data.relation.RelationEntry
import ru.bravania.sdk.xmlsettings.data.relation.factory.assertion.GERelationFactory

class FactoryException(message: String) : Exception(message)

/**
 * Builds the relations that keep a rule true, keyed by the field they watch.
 */
interface IRelationFactory<T> {

    @Throws(FactoryException::class)
    fun from(context: XmlSettingsContext, assertion: T): Array<RelationEntry>
}

/**
 * Picks the factory by the method of the assertion.
 */
class RelationFactory : IRelationFactory<Assertion> {

    companion object {
        val INSTANCE = RelationFactory()
    }

    override fun from(context: XmlSettingsContext, assertion: Assertion): Array<RelationEntry> =
        when (assertion.method) {
            Assertion.Method.GE -> GERelationFactory.INSTANCE.from(context, assertion)
            else -> throw FactoryException("No factory for $assertion")
        }
}
