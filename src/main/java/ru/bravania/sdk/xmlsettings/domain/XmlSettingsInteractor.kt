/*
 * Declares per-device settings operations as RxJava streams, except putUserValue and
 * dropUserValues, which return nothing and complete synchronously.
 */
package ru.bravania.sdk.xmlsettings.domain

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.bravania.sdk.xmlsettings.data.context.HasType
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Field

interface XmlSettingsInteractor {
    fun observeSettings(deviceId: Long): Observable<XmlSettings>

    fun obtainConnection(deviceId: Long): Completable

    fun fetchStructure(deviceId: Long): Completable

    fun fetchVariables(deviceId: Long, fields: List<Field>, typeProvider: HasType): Completable

    /**
     * The Single emits one non-null value or an error.
     */
    fun readVariable(deviceId: Long, key: String, forceRemote: Boolean): Single<Any>

    fun saveVariables(deviceId: Long, variablesMap: Map<String, Any?>): Completable

    fun putUserValue(deviceId: Long, groupName: String, fieldID: String,
                     value: Any)

    fun dropUserValues()
}
