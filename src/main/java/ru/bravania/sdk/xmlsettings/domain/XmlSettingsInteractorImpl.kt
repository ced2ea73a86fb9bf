/*
 * Keeps one settings model for one device at a time, holding parsed forms, widgets and strings, an
 * optional memory layout, dependency rules, and device and user values, and publishes it through a
 * BehaviorSubject that callers filter by device id. Structure is read first from files recorded in
 * the DAO; the device version and server hashes then decide whether all files are downloaded
 * again, parsed, renamed from "ustsf" to "xml" and recorded, and each structure produced is merged
 * into the model. Variable reads try a per-device cache that must hold every requested id, then
 * read the device through slpEngine and cache the answer, and convert values with types from a
 * HasType provider. Changes to the model run as tasks on the injected scheduler, so a structure
 * must be merged before fetchVariables, putUserValue or saveVariables can act, and saveVariables
 * throws while no model exists.
 */
package ru.bravania.sdk.xmlsettings.domain

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody
import retrofit2.Response
import ru.bravania.lib.log.SLog.d
import ru.bravania.lib.log.SLog.e
import ru.bravania.lib.log.SLog.i
import ru.bravania.lib.log.SLog.report
import ru.bravania.lib.log.SLog.v
import ru.bravania.lib.log.SLog.w
import ru.bravania.lib.slid.SlidClient
import ru.bravania.lib.slnet.SlnetClient
import ru.bravania.lib.slnet.model.device.InputVariables
import ru.bravania.lib.slnet.model.device.TypedVariables
import ru.bravania.lib.slnet.model.device.Variable
import ru.bravania.lib.slnet.model.device.Variables
import ru.bravania.sdk.common.cache.CacheStorage
import ru.bravania.sdk.xmlsettings.data.XmlSettingsDirProvider
import ru.bravania.sdk.xmlsettings.data.XmlSettingsFileDAO
import ru.bravania.sdk.xmlsettings.data.XmlSettingsSlpEngine
import ru.bravania.sdk.xmlsettings.data.XmlSettingsStreamProvider
import ru.bravania.sdk.xmlsettings.data.context.HasType
import ru.bravania.sdk.xmlsettings.data.context.XmlSettingsContext
import ru.bravania.sdk.xmlsettings.data.context.XmlSettingsContextImpl
import ru.bravania.sdk.xmlsettings.data.extractor.ModelExtractor
import ru.bravania.sdk.xmlsettings.data.model.json.MemoryView
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.Type
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.TypeS32
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.TypeString
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.TypeU16
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.TypeU32
import ru.bravania.sdk.xmlsettings.data.model.json.valuetype.TypeU8
import ru.bravania.sdk.xmlsettings.data.model.xml.Input
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.Assertion
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.Dependence
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.Expression
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value.LinkValue
import ru.bravania.sdk.xmlsettings.data.model.xml.dependencies.expression.value.Value
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Field
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Forms
import ru.bravania.sdk.xmlsettings.data.model.xml.ui.Widget
import ru.bravania.sdk.xmlsettings.data.parser.json.JsonParser
import ru.bravania.sdk.xmlsettings.data.parser.xml.XmlFormsParser
import ru.bravania.sdk.xmlsettings.data.parser.xml.XmlStringsParser
import ru.bravania.sdk.xmlsettings.data.parser.xml.XmlWidgetsParser
import ru.bravania.sdk.xmlsettings.data.relation.XmlSettingsRelationsManager
import ru.bravania.sdk.xmlsettings.data.relation.XmlSettingsRelationsManagerImpl
import ru.bravania.sdk.xmlsettings.data.relation.factory.RelationFactory
import ru.bravania.sdk.xmlsettings.data.validator.assertion.AssertionValidator
import ru.bravania.sdk.xmlsettings.domain.model.DeviceProperties
import ru.bravania.sdk.xmlsettings.domain.model.mapToDomain
import ru.bravania.sdk.xmlsettings.domain.model.Roles
import ru.bravania.sdk.xmlsettings.domain.model.XmlSettingsFile
import ru.bravania.sdk.xmlsettings.domain.model.XmlSettingsFiles
import java.io.Closeable
import java.util.regex.Pattern
import ru.bravania.lib.slnet.model.device.Hashes
/**
 * All blocking DAO calls, cache reads and model changes are meant to run on scheduler; network and
 * slpEngine results are moved onto it with observeOn before they touch the cache or the model.
 */
class XmlSettingsInteractorImpl(
        private val slnetClient: SlnetClient,
        private val slidClient: SlidClient,
        private val cacheStore: CacheStorage,
        private val xmlSettingsFileDAO: XmlSettingsFileDAO,
        private val dirProvider: XmlSettingsDirProvider,
        private val streamProvider: XmlSettingsStreamProvider,
        private val xmlStringsParser: XmlStringsParser,
        private val xmlWidgetsParser: XmlWidgetsParser,
        private val xmlFormsParser: XmlFormsParser,
        private val jsonParser: JsonParser,
        private val modelExtractor: ModelExtractor,
        private val slpEngine: XmlSettingsSlpEngine,
        private val assertionValidator: AssertionValidator,
        private val scheduler: Scheduler
) : XmlSettingsInteractor {

    /**
     * Cache keys. The VARS and PROPS prefixes are completed with String.format, so device 42 uses
     * "xmlSettingsVariables_42" and "xmlSettingsProperties_42", while KEY_ROLES is used as it
     * stands, so one roles entry serves every device.
     */
    companion object {
        private const val TAG = "XmlSettingsInteractor"

        private const val KEY_ROLES = "xmlSettingsRoles_"
        private const val KEY_VARS = "xmlSettingsVariables_"
        private const val KEY_VARS_PREFIX = KEY_VARS + "%s"
        private const val KEY_PROPS = "xmlSettingsProperties_"
        private const val KEY_PROPS_PREFIX = KEY_PROPS + "%s"
    }

    /**
     * Holds only the latest XmlSettings, so merging a structure for another device replaces the
     * model, and observers of the previous device stop receiving values. New subscribers get the
     * current value at once.
     */
    private val settingsObservable = BehaviorSubject.create<XmlSettings>()

    /**
     * Each read builds a new Single that fires once, DELAY_SEC (2) seconds after subscription, on
     * scheduler.
     */
    private val timer get() = Single.timer(DELAY_SEC, TimeUnit.SECONDS, scheduler)

    /**
     * The subject never completes, so this stream stays open. It emits nothing until a structure
     * for this device has been merged, and it emits the same mutated instance again after each
     * change.
     */
    override fun observeSettings(deviceId: Long): Observable<XmlSettings> {
        return settingsObservable.filter { it.deviceId == deviceId }
    }

    /**
     * Only the reset result matters; downstream runs on scheduler and both outcomes are logged.
     */
    override fun obtainConnection(deviceId: Long): Completable {
        d(TAG, "[obtainConnection] deviceId: %s", deviceId)
        return slpEngine.slpReset(deviceId)
                .observeOn(scheduler)
                .doOnComplete { d(TAG, "[obtainConnection] slp reset complete") }
                .doOnError { e(TAG, "[obtainConnection] slp reset error = %s", it) }
    }

    /**
     * loadStructure can emit twice: once from local files and once more when the server hashes
     * differ. Each emission is merged, but mergeStructure only schedules its work, so completion
     * of this Completable does not mean the subject already holds the result.
     */
    override fun fetchStructure(deviceId: Long): Completable {
        d(TAG, "[fetchStructure] deviceId: %s", deviceId)
        return loadStructure(deviceId)
                .doOnNext { d(TAG, "[fetchStructure] structure: %s", it) }
                .doOnNext { structure -> mergeStructure(deviceId, structure) }
                .doOnError { e(TAG, "[fetchStructure] failed: %s", it) }
                .ignoreElements()
    }

    /**
     * Builds the variable list from the fields, using memory-view addresses when the model has
     * them. loadVariables may emit a cached batch and then a device batch, so each is typed and
     * merged in turn and the model can update twice. Types come from typeProvider, not from the
     * model.
     */
    override fun fetchVariables(deviceId: Long, fields: List<Field>, typeProvider: HasType): Completable {
        d(TAG, "[fetchVariables] settings: %s", fields)
        return fields.getVars().toFlowable()
                .flatMap { loadVariables(deviceId, it) }
                .flatMapSingle { getTyped(it, typeProvider) }
                .doOnNext { d(TAG, "[fetchVariables] typed: %s", it) }
                .doOnNext { variables -> mergeVariables(deviceId, variables) }
                .doOnError { e(TAG, "[fetchVariables] failed: %s", it) }
                .ignoreElements()
    }

    /**
     * Runs on scheduler and clears the context's new values in place without calling onNext, so
     * observers are not told about the change.
     */
    override fun dropUserValues() {
        scheduler.scheduleDirect {
            val settings = settingsObservable.value
            if (settings == null) {
                v(TAG, "[dropUserValues] skip; no settings")
            } else {
                settings.context.clearNewValues()
                v(TAG, "[dropUserValues] completed")
            }
        }
    }

    /**
     * Ignored when there is no model or it belongs to another device. Otherwise the value is
     * stored as a new value for fieldID, relations for the group are re-run, and the same instance
     * is emitted again so observers redraw.
     */
    override fun putUserValue(deviceId: Long, groupName: String, fieldID: String, value: Any) {
        scheduler.scheduleDirect {
            val settings = settingsObservable.value
            if (settings == null) {
                v(TAG, "[putUserValue] skip; no settings")
            } else if (settings.deviceId != deviceId) {
                w(TAG, "[putUserValue] skip; different device: %s, expected", deviceId, settings.deviceId)
            } else {
                settings.context.putNewValue(fieldID, value)
                applyRelations(settings, groupName)
                settingsObservable.onNext(settings)
            }
        }
    }

    /**
     * The relations manager is told of the change first; then it gets the current values of every
     * field in the group. For example, a group with fields a=1, b with no value and a field
     * without an id yields {a=1}. An unknown group still sends an empty map.
     */
    private fun applyRelations(settings: XmlSettings, groupName: String) {
        settings.relationsManager?.emitValueChanged()
        v(TAG, "[applyRelations] groupName = %s group = %s", groupName, settings.context.getGroup(groupName))

        // The map call exists only for the put side effect; its result is discarded. Fields whose
        // id or value is null are left out rather than stored as null.
        val vars = mutableMapOf<String, Any>().apply {
            settings.context
                    .getGroup(groupName)
                    ?.fields
                    ?.map { field ->
                        field.fieldID?.let { fieldId ->
                            settings.context.getValue(fieldId)?.let {
                                put(fieldId, it)
                            }
                        }
                    }
        }

        settings.relationsManager?.updateVariables(vars)
    }

    /**
     * When the current model belongs to the same device, forms and layout are replaced inside the
     * existing context, so stored values and the existing relations manager are kept and relations
     * are not rebuilt. Otherwise a fresh context, relations manager and XmlSettings are created
     * and emitted in place of the old model.
     */
    private fun mergeStructure(deviceId: Long, structure: XmlSettingsStructure) {
        scheduler.scheduleDirect {
            v(TAG, "[mergeStructure] deviceId: %s, structure: %s", deviceId, structure)
            val recent = settingsObservable.value
            recent
                    ?.takeIf { it.deviceId == deviceId }
                    ?.let { settings ->
                        d(TAG, "[mergeStructure] emit updated; structure: %s", structure)
                        // The run block ends in an assignment and so yields Unit, so the elvis
                        // branch runs only when memoryViews is null. Types are therefore set only
                        // for structures without a JSON layout.
                        settings.context.apply {
                            forms = structure.forms
                            structure.memoryViews?.run {
                                memoryViews = structure.memoryViews
                            } ?: run {
                                setTypes(structure.fieldTypes)
                            }
                        }
                        settingsObservable.onNext(settings)
                        // Stops the task here so the new-model branch below does not also run for
                        // the same structure.
                        return@scheduleDirect
                    }
            d(TAG, "[mergeStructure] emit new; structure: %s", structure)
            XmlSettingsContextImpl().run {
                d(TAG, "[mergeStructure] emit new; context: %s forms: %s", this, structure.forms)
                forms = structure.forms

                d(TAG, "[mergeStructure] emit new; forms.size: %s memoryViews?.size: %s", structure.forms.forms.size, structure.memoryViews?.size)

                structure.memoryViews?.run {
                    d(TAG, "[mergeStructure] emit new; from memory views")
                    // If assigning the memory views throws, the context falls back to field types
                    // derived from the forms, so a model is still emitted.
                    try {
                        memoryViews = structure.memoryViews
                        d(TAG, "[mergeStructure] emit new; from memory views complete")
                    } catch (ex: Throwable) {
                        e(TAG, "[mergeStructure] emit new; from memory views error: %s", ex)
                        setTypes(structure.fieldTypes)
                    }
                } ?: run {
                    setTypes(structure.fieldTypes)
                }

                d(TAG, "[mergeStructure] emit new; context init complete")
                // The relations manager is built from the finished context, because it reads
                // forms, dependencies and fields from it.
                XmlSettings.undefined(
                        deviceId = deviceId,
                        context = this,
                        relationsManager = createRelationsManager(this)
                )
            }.let {
                d(TAG, "[mergeStructure] emit new settings = %s", it)
                settingsObservable.onNext(it)
            }
        }
    }

    /**
     * Device values become the context's original values and are also pushed to the relations
     * manager. Values for a device other than the current model's are dropped, as are values that
     * arrive before any model exists.
     */
    private fun mergeVariables(deviceId: Long, variables: TypedVariables) {
        scheduler.scheduleDirect {
            v(TAG, "[mergeVariables] deviceId: %s, variables: %s", deviceId, variables)
            settingsObservable.value?.run {
                if (this.deviceId != deviceId) {
                    w(TAG, "[mergeVariables] skip; different device: %s, expected: %s", deviceId, this.deviceId)
                    return@scheduleDirect
                }
                d(TAG, "[mergeVariables] emit updated; variables: %s", variables)
                context.putOrigValues(variables.getMap())
                relationsManager?.updateVariables(variables.getMap())
                settingsObservable.onNext(this)
            } ?: run {
                w(TAG, "[mergeVariables] skip; no settings found")
            }
        }
    }

    /**
     * The context is looked up when this method is called, not on subscription, so with no model
     * the IllegalStateException is thrown to the caller before any Completable is returned.
     */
    override fun saveVariables(deviceId: Long, variablesMap: Map<String, Any?>): Completable {
        @Suppress("UNCHECKED_CAST")
        val variables = TypedVariables(variablesMap.toMutableMap() as MutableMap<String, Any>)

        d(TAG, "[saveVariables] deviceId: %s, vars: %s", deviceId, variables)

        val context = settingsObservable.value
                ?.let { settings ->
                    settings.context
                } ?: throw IllegalStateException("context not found")
        // Values are mapped to the device's output form using the context, then written. Only
        // after a successful write are they merged into the cache as strings and then into the
        // model as original values, in that order.
        return slpEngine
                .mapOutputVariables(context, variables)
                .flatMap { output ->
                    slpEngine.slpWrite(deviceId, output)
                }
                .observeOn(scheduler)
                .doOnSuccess { putToCache(deviceId, variables) }
                .doOnSuccess { mergeVariables(deviceId, variables) }
                .doOnSuccess { d(TAG, "[saveVariables] completed; deviceId: %s", deviceId) }
                .doOnError { err -> e(TAG, "[saveVariables] failed[%s]: %s", deviceId, err) }
                .ignoreElement()
    }

    /**
     * With forceRemote the device is read directly and the result is not cached. Otherwise the
     * first batch of loadVariables is used, which is the cache when it holds the key and the
     * device read otherwise. A key absent from the result fails with NoSuchElementException.
     */
    override fun readVariable(deviceId: Long, key: String, forceRemote: Boolean): Single<Any> {
        val variables = InputVariables(listOf(Variable(key)))
        d(TAG, "[readVariable] device = %s variables: %s ignore cache value = %s", deviceId, variables, forceRemote)
        return (if (forceRemote) slpEngine.slpRead(deviceId, variables)
        else loadVariables(deviceId, variables).firstOrError())
                .observeOn(scheduler)
                .flatMap { result ->
                    result.map[key]?.let { Single.just<Any>(it) }
                            ?: Single.error<Any>(NoSuchElementException(key))
                }
                .doOnSuccess { d(TAG, "[readVariable] completed[%s]: %s", deviceId, it) }
                .doOnError { err -> e(TAG, "[readVariable] failed[%s]: %s", deviceId, err) }
    }

    /**
     * settings is captured when this method is called, but the list is built on subscription on
     * scheduler. A field without an id throws inside defer and so becomes an error. With memory
     * views, a field found in no view is dropped and a field found in two views yields two
     * entries.
     */
    private fun List<Field>.getVars(): Single<InputVariables> {
        val settings = settingsObservable.value
        return Single.defer {
            val memoryViews = settings?.context?.memoryViews
            val result = arrayListOf<Variable>()
            forEach { field ->
                memoryViews?.forEach { memoryView ->
                    result.putFromField(field.fieldID!!, memoryView)
                } ?: run {
                    result += Variable(field.fieldID!!)
                }
            }

            Single.just(InputVariables(result))
        }.subscribeOn(scheduler)
    }

    /**
     * Same mapping as the list version, but over every field id in the context, with the views as
     * the outer loop, so entries are grouped by view.
     */
    private fun XmlSettings.getVars(): InputVariables {
        val fieldIds = context.getFieldIds()
        val memoryViews = context.memoryViews
        return memoryViews?.run {
            val result = arrayListOf<Variable>()
            this.forEach { memoryView ->
                fieldIds.forEach { result.putFromField(it, memoryView) }
            }
            InputVariables(result)
        } ?: run {
            InputVariables(fieldIds.map(::Variable))
        }
    }

    /**
     * Adds nothing when the view has no field with this id.
     */
    private fun ArrayList<Variable>.putFromField(fieldId: String, memoryView: MemoryView) {
        memoryView.getField(fieldId)?.run {
            this@putFromField += mapVariable(memoryView, this)
        }
    }

    /**
     * id, address, region and the region's id are required; any of them being null throws a
     * NullPointerException. Block, block size and size are copied as they are.
     */
    private fun mapVariable(memoryView: MemoryView, field: ru.bravania.sdk.xmlsettings.data.model.json.Field): Variable {
        return Variable(
                id = field.id!!,
                block = field.blockId,
                blockSize = field.blockSize,
                address = field.address!!,
                region = memoryView.region!!.id!!,
                size = field.size
        )
    }

    /**
     * defer runs the conversion on subscription, so the model state used for bitfields is the one
     * current then, and any exception becomes an error signal instead of escaping from the call.
     */
    private fun getTyped(variables: Variables, typeProvider: HasType): Single<TypedVariables> {
        return Single.defer {
            try {
                d(TAG, "[getTyped] variables: %s", variables)
                Single.just(variables.toTyped(typeProvider))
            } catch (err: Throwable) {
                Single.error(err)
            }
        }
    }

    /**
     * concatWith subscribes to the device read only after the cache Maybe completes, so the device
     * is read even when the cache answered. This yields the cached batch (if complete) followed by
     * the device batch; a device error after a cached emission still fails the whole Flowable.
     */
    private fun loadVariables(deviceId: Long, vars: InputVariables): Flowable<Variables> {
        return loadVariablesLocal(deviceId, vars)
                .concatWith(loadVariablesRemote(deviceId, vars).toMaybe())
                .doOnError { e(TAG, "[loadVariables] failed: %s", it) }
    }

    /**
     * The cache lookup is deferred so it runs on scheduler at subscription time, not on the
     * caller's thread.
     */
    private fun loadVariablesLocal(deviceId: Long, input: InputVariables): Maybe<Variables> {
        return Maybe.defer { loadVariablesLocalSource(deviceId, input) }
                .subscribeOn(scheduler)
                .doOnError { e(TAG, "[loadVariablesLocal] failed: %s", it) }
    }

    private fun loadVariablesLocalSource(deviceId: Long, input: InputVariables): Maybe<Variables> {
        d(TAG, "[loadVariablesLocal] deviceId: %s, input: %s", deviceId, input)

        // Reads the merged per-device entry, for example "xmlSettingsVariables_7" for device 7.
        val variables = cacheStore.getTyped(KEY_VARS_PREFIX.format(deviceId), Variables::class.java)
        val inputIds = input.variables.map { it.id }
        val variableKeys = variables?.map?.keys

        // Used only when every requested id is cached; one missing id means empty and the device
        // read alone supplies the data. An empty request passes containsAll, and the whole cached
        // map is returned, including ids that were not asked for.
        return if (variables != null && variableKeys != null && variableKeys.containsAll(inputIds)) {
            d(TAG, "[loadVariablesLocal] result: %s", variables)
            // Converts list values to strings in place inside the cached map, overwriting existing
            // keys only, so later lookups see strings.
            variables.map.forEach { variable ->
                variable.value.mapToStringIfArray()?.also { newValue ->
                    variables.put(variable.key, newValue)
                }
            }
            Maybe.just(variables)
        } else {
            Maybe.empty<Variables>()
        }
    }

    // Cached byte arrays come back as lists of doubles; turn them into a zero-terminated UTF-8 string
    private fun Any?.mapToStringIfArray(): String? {
        // Only ArrayList values are converted; anything else returns null and the caller leaves it
        // untouched. Each element that is not a Double becomes 0 and so ends the string.
        return (this as? ArrayList<*>)
                ?.let {
                    // Example: [72.0, 105.0, 0.0, 7.0] becomes bytes 72,105,0,7 and is cut at the
                    // first zero, giving "Hi". With no zero the whole array is used. toByte keeps
                    // the low 8 bits, so 300.0 becomes 44.
                    it.map { (it as? Double)?.toInt()?.toByte() ?: EMPTY_BYTE }.toByteArray()?.let { array ->
                        String(array.copyOfRange(0, array.indexOf(0).takeIf { it != INDEX_NOT_FOUND }
                                ?: array.size))
                    }
                }
    }

    /**
     * The complete device response is merged into the cache, including ids that were not
     * requested; the caller then gets only requested ids that appear in the response, and ids the
     * device did not return are simply absent.
     */
    private fun loadVariablesRemote(deviceId: Long, input: InputVariables): Single<Variables> {
        d(TAG, "[loadVariablesRemote] deviceId: %s, input: %s", deviceId, input)

        return slpEngine.slpRead(deviceId, input)
                .observeOn(scheduler)
                .doOnSuccess { variables -> putToCache(deviceId, variables) }
                .map { variables ->
                    Variables().apply {
                        input.variables.forEach { variable ->
                            variables.map[variable.id]?.let { put(variable.id, it) }
                        }
                    }
                }
                .doOnSuccess { d(TAG, "[loadVariablesRemote] result[%s]: %s", deviceId, it) }
    }

    /**
     * Typed values are cached through their toString form, so a later cache read hands strings to
     * type.valueOf.
     */
    private fun putToCache(deviceId: Long, variables: TypedVariables) {
        putToCache(deviceId, toString(variables))
    }

    /**
     * Read, merge, write: new values replace old ones with the same id, and ids absent from this
     * batch keep their cached values.
     */
    private fun putToCache(deviceId: Long, variables: Variables) {
        val values = cacheStore.getTyped(KEY_VARS_PREFIX.format(deviceId), Variables::class.java)
                ?: Variables()
        values.map.putAll(variables.map)
        cacheStore.putTyped(KEY_VARS_PREFIX.format(deviceId), values)
    }

    /**
     * Local structure first, then the remote path. retry(2) resubscribes the remote Maybe after an
     * error up to two more times, so it makes at most three attempts, each starting again from the
     * DAO lookup.
     */
    private fun loadStructure(deviceId: Long): Flowable<XmlSettingsStructure> {
        d(TAG, "[loadStructure] deviceId: %s", deviceId)
        return Maybe.concat(
                loadStructureLocal(deviceId),
                loadStructureRemote(deviceId).retry(2)
        )
    }

    /**
     * Needs all three of forms, widgets and strings on record; otherwise it completes empty.
     * Properties and roles come from the cache or the network, so even this path can make network
     * calls on a cold cache.
     */
    private fun loadStructureLocal(deviceId: Long): Maybe<XmlSettingsStructure> {
        d(TAG, "[loadStructureLocal] deviceId: %s", deviceId)
        return findLocalFiles(deviceId)
                .map(::getFiles)
                .flatMap { files ->
                    getDeviceProperties(deviceId).flatMap { properties ->
                        getUserRoles().map { roles -> Triple(files, properties, roles) }
                    }
                }
                .flatMapMaybe { (files, properties, roles) ->
                    if (files.forms == null || files.widgets == null || files.strings == null) {
                        Maybe.empty<XmlSettingsStructure>()
                    } else {
                        // A parse failure deletes this device's records and files before
                        // completing empty. The remote path then finds no local hashes, sees a
                        // mismatch and downloads everything again.
                        try {
                            Maybe.just(readStructure(files, properties, roles))
                        } catch (err: Throwable) {
                            e(TAG, err, "[loadStructureLocal] failed: %s", err)
                            deleteFilesLocal(deviceId, files)
                            Maybe.empty<XmlSettingsStructure>()
                        }
                    }
                }
    }

    /**
     * A cached value is used as is and is never refreshed here; the remote lookup runs only when
     * the cache has nothing for this device.
     */
    internal fun getDeviceProperties(deviceId: Long): Single<DeviceProperties> {
        return cacheStore.getTyped(KEY_PROPS_PREFIX.format(deviceId), DeviceProperties::class.java)
                ?.let { Single.just(it) }
                ?: getRemoteProperties(deviceId)
    }

    /**
     * The device is asked first; any error falls back to the server abilities mapped to domain
     * properties. Whichever succeeds is cached for the device.
     */
    internal fun getRemoteProperties(deviceId: Long): Single<DeviceProperties> {
        return slpEngine.slpGetDeviceProperties(deviceId)
                .onErrorResumeNext {
                    slnetClient.settingsXml.getAbilities(deviceId).map { it.mapToDomain() }
                }
                .doOnSuccess { cacheStore.putTyped(KEY_PROPS_PREFIX.format(deviceId), it) }
    }

    /**
     * One cache entry holds the roles for all devices; the profile is fetched only when it is
     * absent.
     */
    internal fun getUserRoles(): Single<Roles> {
        return cacheStore.getTyped(KEY_ROLES, Roles::class.java)
                ?.let { Single.just(it) }
                ?: getRemoteUserRoles()
    }

    /**
     * A user or role list that is null becomes an empty list, so a Roles object is always cached,
     * even when it is empty.
     */
    internal fun getRemoteUserRoles(): Single<Roles> {
        return slidClient.user.profile()
                .map { it.user?.roles.orEmpty() }
                .map { roles -> Roles(roles) }
                .doOnSuccess { roles ->
                    roles?.also { cacheStore.putTyped(KEY_ROLES, it) }
                }
    }

    /**
     * Removes the DAO rows for the device, then the files named by files. blockingAwait blocks the
     * calling thread. Failures are logged and swallowed, so callers go on to complete or fail in
     * their own way.
     */
    internal fun deleteFilesLocal(deviceId: Long, files: XmlSettingsFiles) {
        try {
            i(TAG, "[deleteFilesLocal] deviceId: %s, files: %s", deviceId, files)
            xmlSettingsFileDAO.deleteFiles(deviceId).blockingAwait()
            files.delete()
        } catch (err: Throwable) {
            e(TAG, err, "[deleteFilesLocal] failed: %s", err)
        }
    }

    private fun loadStructureRemote(deviceId: Long): Maybe<XmlSettingsStructure> {
        d(TAG, "[loadStructureRemote] deviceId: %s", deviceId)
        // Local records are read again at subscription, so deletions made by the local path are
        // seen. The device version selects the server hashes, and loadFilesRemote completes empty
        // when nothing changed, so this Maybe then ends without a structure and no second merge
        // happens.
        return findLocalFiles(deviceId)
                .map(::getFiles)
                .doOnSuccess { d(TAG, "[loadStructureRemote] local: %s", it) }
                .doOnError { e(TAG, "[loadStructureRemote] local failed: %s", it) }
                .flatMapMaybe { local ->
                    slpEngine.slpGetVersion(deviceId)
                            .doOnSuccess { d(TAG, "[loadStructureRemote] version: %s", it) }
                            .flatMap { remote ->
                                getDeviceProperties(deviceId).flatMap { properties ->
                                    getUserRoles().map { roles -> Triple(remote, properties, roles) }
                                }
                            }
                            .flatMapMaybe { (remote, properties, roles) ->
                                loadFilesRemote(deviceId, local, remote)
                                        .flatMap { files -> parseRemoteStructure(deviceId, files, properties, roles) }
                            }
                            .flatMap { structure ->
                                d(TAG, "[loadStructureRemote] loaded; deviceId: %s, local: %s", deviceId, local)
                                Maybe.just(structure)
                            }
                }
                .doOnComplete { d(TAG, "[loadStructureRemote] completed; deviceId: %s", deviceId) }
    }

    /**
     * Parses before anything is renamed or recorded, so a structure that fails to parse is never
     * stored under its final name. Any exception, including a null forms, widgets or strings
     * entry, reports the error, deletes this device's records and files, and returns an error that
     * lets the retry in loadStructure try again.
     */
    internal fun parseRemoteStructure(deviceId: Long,
                                     remote: XmlSettingsFiles,
                                     deviceProperties: DeviceProperties,
                                     roles: Roles?
    ): Maybe<XmlSettingsStructure> {
        try {
            val structure = readStructure(remote, deviceProperties, roles)

            d(TAG, "[parseRemoteStructure] verified; deviceId: %s, remote: %s,\nstructure: %s", deviceId, remote, structure)

            // replace changes every "ustsf" in the path, directory part included;
            // "/d/7_json.ustsf" becomes "/d/7_json.xml".
            val jsonName = remote.json?.path?.replace("ustsf", "xml")
            val depsName = remote.dependencies?.path?.replace("ustsf", "xml")
            val formsName = remote.forms!!.path.replace("ustsf", "xml")
            val widgetsName = remote.widgets!!.path.replace("ustsf", "xml")
            val stringsName = remote.strings!!.path.replace("ustsf", "xml")

            // Each rename is tried separately. If it fails, the record keeps its old path, which
            // is still valid because the file was not moved.
            remote.jsonFile?.let { file ->
                if (remote.json != null
                        && jsonName != null
                        && file.renameTo(File(jsonName))) {
                    v(TAG, "[parseRemoteStructure] rename json to: %s", jsonName)
                    remote.json?.path = jsonName
                }
            }
            remote.dependenciesFile?.let { file ->
                if (remote.dependencies != null
                        && depsName != null
                        && file.renameTo(File(depsName))) {
                    v(TAG, "[parseRemoteStructure] rename dependencies to: %s", depsName)
                    remote.dependencies?.path = depsName
                }
            }
            remote.formsFile?.let { file ->
                if (file.renameTo(File(formsName))) {
                    v(TAG, "[parseRemoteStructure] rename forms to: %s", formsName)
                    remote.forms!!.path = formsName
                }
            }
            remote.widgetsFile?.let { file ->
                if (file.renameTo(File(widgetsName))) {
                    v(TAG, "[parseRemoteStructure] rename widgets to: %s", widgetsName)
                    remote.widgets!!.path = widgetsName
                }
            }
            remote.stringsFile?.let { file ->
                if (file.renameTo(File(stringsName))) {
                    v(TAG, "[parseRemoteStructure] rename strings to: %s", stringsName)
                    remote.strings!!.path = stringsName
                }
            }

            d(TAG, "[parseRemoteStructure] renamed; deviceId: %s", deviceId)

            // The three required records are always saved; json and dependencies are added only
            // when present, so they are saved with their final paths too.
            val files = mutableListOf<XmlSettingsFile>(remote.forms!!, remote.widgets!!, remote.strings!!)
            remote.json?.run(files::add)
            remote.dependencies?.run(files::add)

            // These records replace the ones saved during download, which still pointed at the
            // "ustsf" paths.
            xmlSettingsFileDAO.insertOrReplace(files).blockingAwait()

            d(TAG, "[parseRemoteStructure] saved to DB; deviceId: %s, remote: %s", deviceId, remote)

            return Maybe.just(structure)
        } catch (err: Throwable) {
            e(TAG, err, "[parseRemoteStructure] failed: %s", err)
            report(err)
            deleteFilesLocal(deviceId, remote)
            return Maybe.error(err)
        }
    }

    /**
     * A null version is sent as an empty string. Hash equality treats two nulls as equal, so an
     * optional file missing on both sides counts as unchanged. Any single difference downloads all
     * files again, one after another. A missing forms, widgets or strings hash fails the Maybe.
     */
    internal fun loadFilesRemote(deviceId: Long, local: XmlSettingsFiles, version: String?): Maybe<XmlSettingsFiles> {
        d(TAG, "[loadFilesRemote] deviceId: %s, local: %s", deviceId, local)
        return slnetClient.settingsXml.getFileHashesV2(deviceId, version ?: "")
                .doOnError { e(TAG, "[loadFilesRemote] hashes failed: %s", it) }
                .observeOn(scheduler)
                .map { it.hashes }
                .doOnSuccess { d(TAG, "[loadFilesRemote] hashes: %s", it) }
                .flatMapMaybe { hashes ->
                    if (local.strings?.hash == hashes.strings
                            && local.widgets?.hash == hashes.widgets
                            && local.forms?.hash == hashes.forms
                            && local.json?.hash == hashes.json
                            && local.dependencies?.hash == hashes.dependencies) {
                        Maybe.empty<XmlSettingsFiles>()
                    } else {
                        // Each download records its own file in the DAO as soon as it is written.
                        // If a later download fails, the earlier records and files stay in place.
                        // The !! on the three required hashes makes a missing one fail the chain
                        // before anything is downloaded.
                        downloadForms(deviceId, hashes.forms!!).flatMap { forms ->
                            downloadWidgets(deviceId, hashes.widgets!!).flatMap { widgets ->
                                downloadStrings(deviceId, hashes.strings!!).flatMap { strings ->
                                    (hashes.json?.let { h -> downloadJson(deviceId, h).map { listOf(it) } }
                                            ?: Single.just(emptyList<XmlSettingsFile>())).flatMap { json ->
                                        (hashes.dependencies?.let { h -> downloadDependencies(deviceId, h).map { listOf(it) } }
                                                ?: Single.just(emptyList<XmlSettingsFile>())).map { deps ->
                                            XmlSettingsFiles(
                                                    forms = forms,
                                                    widgets = widgets,
                                                    strings = strings,
                                                    json = json.firstOrNull(),
                                                    dependencies = deps.firstOrNull()
                                            )
                                        }
                                    }
                                }
                            }
                        }.toMaybe()
                    }
                }
                .doOnError { err -> e(TAG, "[loadFilesRemote] failed: %s", err) }
    }

    /**
     * Sorts records by type into one holder. For duplicates of a type the last record wins, other
     * types are ignored, and a missing type stays null.
     */
    private fun getFiles(files: List<XmlSettingsFile>): XmlSettingsFiles {
        var forms: XmlSettingsFile? = null
        var widgets: XmlSettingsFile? = null
        var strings: XmlSettingsFile? = null
        var json: XmlSettingsFile? = null
        var dependencies: XmlSettingsFile? = null
        files.forEach {
            when (it.type) {
                XmlSettingsFile.Type.FORMS -> forms = it
                XmlSettingsFile.Type.WIDGETS -> widgets = it
                XmlSettingsFile.Type.STRINGS -> strings = it
                XmlSettingsFile.Type.JSON -> json = it
                XmlSettingsFile.Type.DEPENDENCIES -> dependencies = it
                else -> {
                }
            }
        }
        return XmlSettingsFiles(
                forms = forms,
                widgets = widgets,
                strings = strings,
                json = json,
                dependencies = dependencies
        )
    }

    /**
     * The DAO call blocks, so it is deferred and subscribed on scheduler; its exceptions become
     * error signals.
     */
    private fun findLocalFiles(deviceId: Long): Single<List<XmlSettingsFile>> {
        v(TAG, "[findLocalFiles] deviceId: %s", deviceId)
        return Single.defer {
            try {
                xmlSettingsFileDAO.findFiles(deviceId)
                        .blockingGet()
                        .also { result -> v(TAG, "[findLocalFiles] result: %s", result) }
                        .let { Single.just(it) }
            } catch (err: Throwable) {
                e(TAG, "[findLocalFiles] failed: %s", err)
                Single.error(err)
            }
        }.subscribeOn(scheduler)
    }

    /**
     * Writes to "<deviceId>_strings.ustsf" in the provided directory, for example
     * "15_strings.ustsf", then records the file with its hash before it has been parsed. The other
     * four download methods follow the same steps with their own name and type.
     */
    internal fun downloadStrings(deviceId: Long, hash: String): Single<XmlSettingsFile> {
        return generateDestFile(deviceId, "strings", "ustsf")
                .flatMap { dest -> download(deviceId, hash, dest) }
                .map { dest -> XmlSettingsFile(deviceId = deviceId, type = XmlSettingsFile.Type.STRINGS, hash = hash, path = dest.path) }
                .doOnSuccess { file -> xmlSettingsFileDAO.insertOrReplace(file).blockingAwait() }
    }

    /**
     * Same steps as downloadStrings, recorded as WIDGETS under "<deviceId>_widgets.ustsf".
     */
    internal fun downloadWidgets(deviceId: Long, hash: String): Single<XmlSettingsFile> {
        return generateDestFile(deviceId, "widgets", "ustsf")
                .flatMap { dest -> download(deviceId, hash, dest) }
                .map { dest -> XmlSettingsFile(deviceId = deviceId, type = XmlSettingsFile.Type.WIDGETS, hash = hash, path = dest.path) }
                .doOnSuccess { file -> xmlSettingsFileDAO.insertOrReplace(file).blockingAwait() }
    }

    /**
     * Same steps as downloadStrings, recorded as FORMS under "<deviceId>_forms.ustsf".
     */
    internal fun downloadForms(deviceId: Long, hash: String): Single<XmlSettingsFile> {
        return generateDestFile(deviceId, "forms", "ustsf")
                .flatMap { dest -> download(deviceId, hash, dest) }
                .map { dest -> XmlSettingsFile(deviceId = deviceId, type = XmlSettingsFile.Type.FORMS, hash = hash, path = dest.path) }
                .doOnSuccess { file -> xmlSettingsFileDAO.insertOrReplace(file).blockingAwait() }
    }

    /**
     * Same steps as downloadStrings, recorded as JSON under "<deviceId>_json.ustsf".
     */
    internal fun downloadJson(deviceId: Long, hash: String): Single<XmlSettingsFile> {
        return generateDestFile(deviceId, "json", "ustsf")
                .flatMap { dest -> download(deviceId, hash, dest) }
                .map { dest -> XmlSettingsFile(deviceId = deviceId, type = XmlSettingsFile.Type.JSON, hash = hash, path = dest.path) }
                .doOnSuccess { file -> xmlSettingsFileDAO.insertOrReplace(file).blockingAwait() }
    }

    /**
     * Same steps as downloadStrings, recorded as DEPENDENCIES under
     * "<deviceId>_dependencies.ustsf".
     */
    internal fun downloadDependencies(deviceId: Long, hash: String): Single<XmlSettingsFile> {
        return generateDestFile(deviceId, "dependencies", "ustsf")
                .flatMap { dest -> download(deviceId, hash, dest) }
                .map { dest -> XmlSettingsFile(deviceId = deviceId, type = XmlSettingsFile.Type.DEPENDENCIES, hash = hash, path = dest.path) }
                .doOnSuccess { file -> xmlSettingsFileDAO.insertOrReplace(file).blockingAwait() }
    }

    /**
     * Fetches the file by hash, opens the body and copies it to dest. singleOrError requires
     * exactly one response from the source; none or several is an error.
     */
    private fun download(deviceId: Long, hash: String, dest: File): Single<File> {
        v(TAG, "[download] deviceId: %s, hash: %s", deviceId, hash)
        return slnetClient.settingsXml.getFile(deviceId, hash)
                .observeOn(scheduler)
                .flatMapSingle(::getInputStream)
                .flatMap { input ->
                    try {
                        // The input stream is closed in finally whether the copy succeeds or
                        // throws; a failed copy becomes an error item, so the exception does not
                        // escape the flatMap lambda.
                        write(input, dest)
                        Observable.just(dest)
                    } catch (err: Throwable) {
                        Observable.error<File>(err)
                    } finally {
                        closeSilently(input)
                    }
                }
                .singleOrError()
    }

    /**
     * Makes the parent directories and the file if missing, then copies. FileOutputStream
     * truncates an existing file, so a new download overwrites an older one with the same name.
     * Only the output stream is closed here; the caller closes the input.
     */
    private fun write(input: InputStream, dest: File) {
        var out: OutputStream? = null
        d(TAG, "[write] dest: %s", dest)
        try {
            dest
                    .parentFile
                    .run { if (!exists() && !mkdirs()) throw IOException("Could not create dir: $this") }

            dest.run { if (!exists() && !createNewFile()) throw IOException("Could not create file: $this") }

            out = FileOutputStream(dest)
            input.copyTo(out)

        } finally {
            out?.let { closeSilently(it) }
        }
    }

    /**
     * Wraps stream opening so response or body errors reach the subscriber as errors.
     */
    private fun getInputStream(response: Response<ResponseBody>): Single<InputStream> {
        return Single.defer {
            try {
                Single.just(response.openInputStream())
            } catch (err: Throwable) {
                e(TAG, "[getInputStream] failed: %s", err)
                Single.error(err)
            }
        }
    }

    /**
     * A non-2xx response, a missing body or a body whose length is not positive throws
     * IOException.
     */
    private fun Response<ResponseBody>.openInputStream(): InputStream {
        if (!isSuccessful) throw IOException("Unsuccessful response")
        return body()?.run {
            // OkHttp's contentLength returns -1 when the length is unknown, so such bodies are
            // rejected as well as empty ones.
            if (contentLength().toInt() > 0) byteStream() else throw IOException("No body content")
        } ?: throw IOException("No body")
    }

    /**
     * Deferred so the directory provider runs at subscription and its exceptions become errors.
     */
    private fun generateDestFile(deviceId: Long, filename: String, extension: String): Single<File> {
        return Single.defer {
            try {
                Single.just(generateDest(deviceId, filename, extension))
            } catch (err: Throwable) {
                Single.error(err)
            }
        }
    }

    private fun generateDest(deviceId: Long, filename: String, extension: String): File {
        val xmlName = generateXmlName(deviceId, filename, extension)
        return File(dirProvider.getDir(), xmlName)
    }

    /**
     * For example 15, "forms", "ustsf" gives "15_forms.ustsf".
     */
    private fun generateXmlName(deviceId: Long, filename: String, extension: String): String {
        return String.format("%s_%s.%s", deviceId, filename, extension)
    }

    /**
     * Parse order matters: strings feed the widgets parser, and both, with device properties and
     * roles, form the Input that the forms and dependencies parsers use. Missing strings, widgets
     * or forms records throw at once.
     */
    internal fun readStructure(files: XmlSettingsFiles,
                              deviceProperties: DeviceProperties,
                              roles: Roles?
    ): XmlSettingsStructure {
        // Each stream is added right after it opens, so the finally block closes exactly the
        // streams opened before any failure.
        val opened = mutableListOf<InputStream>()
        try {
            val stringsInput = FileInputStream(files.strings!!.path).also { opened += it }
            val widgetsInput = FileInputStream(files.widgets!!.path).also { opened += it }
            val formsInput = FileInputStream(files.forms!!.path).also { opened += it }
            val jsonInput = files.json
                    ?.run { FileInputStream(path) }
                    ?.also { opened += it }
            val depsInput = files.dependencies
                    ?.run {
                        v(TAG, "[readStructure] dependencies file = %s", path)

                        FileInputStream(path)
                    }
                    ?.also { opened += it }

            // The parser results are cast to the types used below; if a parser returns something
            // of another type, the exception leaves this method, and callers then delete the
            // files.
            val strings = xmlStringsParser.parse(stringsInput) as Map<String, String>
            val widgets = xmlWidgetsParser.parse(widgetsInput, strings) as Map<String, Widget>
            // Null roles count as no roles.
            val input = Input(strings, widgets, deviceProperties, roles?.list ?: emptyList())
            var forms = xmlFormsParser.parse(formsInput, input) as Forms
            // jsonInput is null unless a JSON record exists; when it does, the parsed layout
            // decides the structure's shape below.
            val structure = jsonInput?.let { json ->
                jsonParser.parse(json)
            }
            // When a dependencies file exists and its parser returns forms, those forms replace
            // the plain parse; a null result keeps the plain forms.
            depsInput?.let { deps ->
                xmlFormsParser.parseDependencies(forms, deps, input)?.let { parsed ->
                    v(TAG, "[readStructure] dependencies = %s", parsed.dependencies)
                    forms = parsed
                }
            }

            // Without a JSON layout, types are derived from the form widgets; with one, memory
            // views are built from it and no field types are set.
            return if (structure == null) {
                XmlSettingsStructure(
                        forms = forms,
                        fieldTypes = createTypes(forms))
            } else {
                XmlSettingsStructure(forms = forms, memoryViews = modelExtractor.convertToMemoryViews(structure))
            }
        } finally {
            // Closes every stream opened above, whether parsing succeeded or failed.
            closeSilently(*opened.toTypedArray())
        }
    }

    /**
     * Builds a new model the way the new-model branch of mergeStructure does, but with no fallback
     * if setting memory views throws.
     */
    private fun createSettings(deviceId: Long, structure: XmlSettingsStructure): XmlSettings = XmlSettingsContextImpl().apply {
        forms = structure.forms
        structure.memoryViews?.run {
            this.run {
                memoryViews = structure.memoryViews
            }
        } ?: run {
            setTypes(structure.fieldTypes)
        }
    }.let { context ->
        XmlSettings.undefined(
                deviceId = deviceId,
                context = context,
                relationsManager = createRelationsManager(context)
        )
    }

    /**
     * Builds a context like the new-model branch of mergeStructure and fills its original values
     * from variables; no relations manager is created.
     */
    private fun createContext(structure: XmlSettingsStructure, variables: TypedVariables): XmlSettingsContext = XmlSettingsContextImpl().run {
        this@run.forms = structure.forms
        structure.memoryViews?.run {
            this.run {
                memoryViews = structure.memoryViews
            }
        } ?: run {
            setTypes(structure.fieldTypes)
        }
        this.putOrigValues(variables.getMap())
        this
    }

    /**
     * Maps every extracted field whose widget has a known type; fields without one are omitted, so
     * toTyped later logs "No type" and skips their values.
     */
    @Deprecated("")
    private fun createTypes(forms: Forms): HashMap<String, Type<*>> {
        v(TAG, "[createTypes] forms: %s", forms)

        val fields = modelExtractor.extractFields(forms)
        val fieldTypes = hashMapOf<String, Type<*>>()
        fields.values.forEach { field ->
            getType(field)?.run {
                // A field whose id is null throws here.
                fieldTypes[field.fieldID!!] = this
            }
        }

        v(TAG, "[createTypes] fieldTypes[%s]", fieldTypes.size)
        return fieldTypes
    }

    /**
     * Branches are checked in order: a wire channel always yields null, even if the widget has
     * other parts, and a widget that matches no branch also yields null after the warning.
     */
    @Deprecated("")
    private fun getType(field: Field): Type<*>? {
        val widget = field.widget!!

        when {
            widget.wireChannel != null -> {
                w(TAG, "[getType] skip; WireChannel")
            }
            widget.comboBox != null
                    || widget.smartComboBox != null
                    || widget.checkBox != null
                    || widget.multiSelectBox != null
                    || widget.smartSlider != null -> {
                return TypeS32()
            }
            widget.lineEdit != null -> {
                val defaultValue = field.defaultValue.toString()
                // The whole default value must be ASCII digits: "25" gives TypeS32, while "-5", ""
                // or a null default ("null") give TypeString.
                return if (IS_DIGIT.matcher(defaultValue).matches()) TypeS32()
                else TypeString()
            }
            widget.timePicker != null -> {
                return TypeS32()
            }
        }
        w(TAG, "[getType] missed type for widget: %s", widget)
        return null
    }

    /**
     * Assertions are filtered and validated in place on the forms' own list, then turned into
     * relations; dependencies are evaluated once here, their actions running at creation time.
     */
    private fun createRelationsManager(context: XmlSettingsContext): XmlSettingsRelationsManager {
        val relationsManager = XmlSettingsRelationsManagerImpl(context)

        // Fields that assertions refer to must exist in the context; assertions linking to unknown
        // fields are removed from the list before validation.
        if (context.forms!!.dependencies != null && context.forms!!.dependencies!!.assertions != null) {
            context.forms!!.dependencies!!.assertions!!
                    .also { filter(it, context.getFields()) }
                    .also { validate(it) }
                    .apply {
                        createAssertionsRelations(context, relationsManager, this)
                    }
        }
        // Dependence actions run once while the manager is built, using the context state at that
        // time.
        if (context.forms!!.dependencies != null && context.forms!!.dependencies!!.dependencies != null) {
            context.forms!!.dependencies!!.dependencies!!.apply {
                createDependenciesRelations(this)
            }
        }

        v(TAG, "[createRelationsManager] done. relationsManager = %s", relationsManager)
        return relationsManager
    }

    /**
     * Each value is converted with the type for its key. Blank strings, keys without a type,
     * conversion failures and null results are logged or skipped and left out, so the result can
     * hold fewer keys than the input.
     */
    private fun Variables.toTyped(typeProvider: HasType): TypedVariables {
        v(TAG, "[toTyped] variables: %s", this)

        TypedVariables().let { result ->
            map.forEach { origVar ->
                val origKey = origVar.key
                val origValue = origVar.value

                if (origValue is String && origValue.isBlank()) {
                    e(TAG, "[toTyped] No value for [%s: %s]", origKey, origValue)
                    return@forEach
                }

                val type = typeProvider.getType(origKey)
                if (type == null) {
                    e(TAG, "[toTyped] No type for [%s: %s]", origKey, origValue)
                    return@forEach
                } else {
                    try {
                        // ByteArray and String values use their own valueOf overloads; any other
                        // value goes through the general one.
                        val newValue = when (origValue) {
                            is ByteArray -> type.valueOf(origValue)
                            is String -> {
                                type.valueOf(origValue)
                            }
                            else -> type.valueOf(origValue as Any)
                        }
                        newValue?.run { result.put(origKey, this) }
                    } catch (err: Throwable) {
                        e(TAG, "[toTyped] failed get typed value: %s; [%s: %s]", err, origKey, origValue)
                        return@forEach
                    }
                }
            }

            // Bitfield entries are derived from the typed values and then added to the same
            // result; an entry whose id matches an existing key overwrites it.
            result.getMap()
                    .keys
                    .run { addTypedBitfields(result, this, typeProvider) }
                    .forEach { result.put(it.key, it.value) }

            v(TAG, "[toTyped] result: %s", result)
            return result
        }
    }

    private fun addTypedBitfields(
            variables: TypedVariables,
            fieldIds: Set<String>,
            typeProvider: HasType
    ): Map<String, Any> = mutableMapOf<String, Any>().apply {
        // Uses the current model's memory views, not the typeProvider, to find bitfields, so with
        // no model, or no views, nothing is added.
        fieldIds.forEach { fieldId ->
            settingsObservable
                    .value
                    ?.context
                    ?.memoryViews
                    ?.forEach { memoryView ->
                        memoryView.getField(fieldId)
                                ?.takeIf { it.id == fieldId }
                                ?.takeIf { (it.bitfields?.size ?: 0) > 0 }
                                ?.run {
                                    v(TAG, "[toTyped] field = %s (size: %s) has bitfields = %s",
                                            id, size, bitfields?.size)
                                }
                                ?.run { typeProvider.getType(fieldId) }
                                ?.takeIf { isSupportedByBitfield(it) }
                                ?.run {
                                    // The typed value is parsed again with the field's type; only
                                    // a UByte result goes on, so other unsigned results add no
                                    // bitfields.
                                    variables.getMap()[fieldId]!!.also { value ->
                                        v(TAG, "[toTyped] field = %s value = %s", fieldId, value)
                                    }
                                            .run(this::valueOf)
                                            .let { it as? UByte }
                                            ?.toByte()
                                            ?.run {
                                                // Bits are read from the least significant bit
                                                // upward; index is the bit offset of the current
                                                // bitfield.
                                                var index = 0

                                                memoryView
                                                        .getField(fieldId)!!
                                                        .bitfields
                                                        ?.forEach { bitfield ->
                                                            v(TAG, "[toTyped] field = %s bitfield = %s", fieldId, bitfield)

                                                            // A bitfield without an id is stored under ""; a
                                                            // missing size counts as 0.
                                                            val bfId = bitfield.id ?: ""
                                                            val bfSize = bitfield.size ?: 0

                                                            v(TAG, "[toTyped] bitfield %s (size: %s)" +
                                                                    " number.toInt() = %s" +
                                                                    " number.toInt() ushr $index = %s" +
                                                                    " number.toInt() shr $index = %s",
                                                                    bfId, bfSize,
                                                                    toInt() and 0xff,
                                                                    (toInt() and 0xff) ushr index and ((1 shl bfSize) - 1),
                                                                    (toInt() and 0xff) shr index and ((1 shl bfSize) - 1)
                                                            )
                                                            // Only one-bit fields are stored, as 0 or 1, after
                                                            // masking the byte to 0..255. Example: value 6 with
                                                            // bitfields a(1), b(1), c(2), d(1) gives a=0, b=1,
                                                            // skips c and shifts index from 2 to 4, then d=0.
                                                            when (bfSize) {
                                                                1 -> this@apply[bfId] = (toInt() and 0xff) ushr index and ((1 shl bfSize) - 1)
                                                                else -> w(TAG, "[toTyped] bitfield %s not supported (size: %s)", bfId, bfSize)
                                                            }

                                                            // Unsupported sizes still advance the offset, so
                                                            // later bitfields keep their positions.
                                                            index += bfSize
                                                        }
                                            }
                                }
                    }
        }
    }

    /**
     * Only unsigned 8-, 16- and 32-bit types take part in bitfield splitting.
     */
    private fun isSupportedByBitfield(type: Type<*>): Boolean {
        return when (type) {
            is TypeU8,
            is TypeU16,
            is TypeU32 -> true
            else -> false
        }
    }

    /**
     * Converts typed values to their toString form for the cache; null values are skipped.
     */
    private fun toString(variables: TypedVariables): Variables {
        v(TAG, "[toTyped] variables: %s", variables)

        Variables().let { result ->
            variables.getMap().forEach { origVar ->
                val origKey = origVar.key
                val origValue = origVar.value ?: return@forEach

                try {
                    result.put(origKey, origValue.toString())
                } catch (err: Throwable) {
                    e(TAG, "[toTyped] failed get string value: %s; [%s: %s]", err, origKey, origValue)
                    return@forEach
                }
            }

            v(TAG, "[toTyped] result: %s", result)
            return result
        }
    }

    /**
     * Removes, in place, each assertion that links to a field id missing from fields.
     */
    private fun filter(assertions: MutableList<Assertion>, fields: Map<String, Field>) {
        val iterator = assertions.iterator()
        while (iterator.hasNext()) {
            val assertion = iterator.next()
            if (!checkLinks(assertion, fields)) {
                iterator.remove()
            }
        }
    }

    /**
     * Both sides must pass; a missing side throws NullPointerException.
     */
    private fun checkLinks(assertion: Assertion, fields: Map<String, Field>): Boolean {
        if (checkLinks(assertion.left!!, fields)) {
            return checkLinks(assertion.right!!, fields)
        }
        return false
    }

    /**
     * Short-circuits: the right side is checked only when the left passes.
     */
    private fun checkLinks(expression: Expression, fields: Map<String, Field>): Boolean {
        return checkLinks(expression.left, fields) && checkLinks(expression.right, fields)
    }

    /**
     * Only link values are checked; constants and other values always pass.
     */
    private fun checkLinks(value: Value<*, *>, fields: Map<String, Field>): Boolean {
        return value.run { checkLinks(this as? LinkValue ?: return true, fields) }
    }

    /**
     * A link passes only when its field id is a key in fields.
     */
    private fun checkLinks(value: LinkValue, fields: Map<String, Field>): Boolean {
        return fields.containsKey(value.fieldID)
    }

    /**
     * Validation errors are logged and the assertion is kept, so it still goes on to relation
     * creation.
     */
    private fun validate(assertions: List<Assertion>) {
        for (assertion in assertions) {
            try {
                v(TAG, "[validate] next assertion = %s assertionValidator = %s", assertion, assertionValidator)

                assertionValidator.validate(assertion)
            } catch (err: Exception) {
                e(TAG, "[validate] err = %s ", err)
            }
        }
    }

    /**
     * Each assertion can add relations for several fields; an assertion whose factory call throws
     * is skipped and the rest are still processed.
     */
    private fun createAssertionsRelations(xmlSettingsContext: XmlSettingsContext,
                                          relationsManager: XmlSettingsRelationsManager,
                                          assertions: List<Assertion>) {
        assertions.forEach { dependency ->
            try {
                RelationFactory.INSTANCE.from(xmlSettingsContext, dependency)
                        .forEach { (fieldId, relation) ->
                            relationsManager.addRelation(fieldId, relation)
                        }
            } catch (err: Exception) {
                e(TAG, "[createAssertionsRelations] e = %s", err)
            }
        }
    }

    /**
     * A null condition or one that does not match runs the else action, so every dependence runs
     * exactly one branch.
     */
    private fun createDependenciesRelations(dependencies: MutableList<Dependence>) {
        for (dep in dependencies) {
            v(TAG, "[createDependenciesRelations] dependence: %s", dep)

            if (dep.condition?.match() == true) {
                dep.thenAction()
            } else {
                dep.elseAction()
            }
        }
    }
}

/**
 * matches() needs the whole string to be ASCII digits, so an empty string or a sign fails.
 */
internal val IS_DIGIT: Pattern = Pattern.compile("[0-9]+")
/**
 * Only the three required hashes are checked; json and dependencies may be blank.
 */
internal fun Hashes.isValid() = !strings.isNullOrBlank() && !widgets.isNullOrBlank() && !forms.isNullOrBlank()
/**
 * Exact set equality, not containment: map keys {a, b} against keys [a] gives false, and duplicate
 * entries in keys are ignored.
 */
fun Variables.containsKeys(keys: List<String>) = map.keys == keys.toSet()

private const val TAG: String = "XmlSettingsInteractor"
/**
 * Delay in seconds used by the timer property.
 */
private const val DELAY_SEC: Long = 2L
/**
 * Byte that list elements which are not Double are turned into in mapToStringIfArray.
 */
private const val EMPTY_BYTE: Byte = 0
/**
 * Same strings as the literal extensions used when downloading and renaming files.
 */
private const val EXT_TEMP: String = "ustsf"
private const val EXT_XML: String = "xml"
/**
 * indexOf's result when no zero byte is found, which makes mapToStringIfArray keep the whole
 * array.
 */
private const val INDEX_NOT_FOUND: Int = -1
private const val NAME_DEPENDENCIES: String = "dependencies"
private const val NAME_FORMS: String = "forms"
private const val NAME_JSON: String = "json"
private const val NAME_STRINGS: String = "strings"
private const val NAME_WIDGETS: String = "widgets"
/**
 * Same strings as the cache-key constants in the companion object.
 */
private const val PREFIX_PROPERTIES: String = "xmlSettingsProperties_"
private const val PREFIX_ROLES: String = "xmlSettingsRoles_"
private const val PREFIX_VARIABLES: String = "xmlSettingsVariables_"
/**
 * Same count that loadStructure passes to retry.
 */
private const val RETRY_STRUCTURE_REMOTE: Int = 2

/**
 * Null entries are skipped and IOException on close is ignored; any other exception leaves the
 * loop, and the remaining entries are not closed.
 */
fun closeSilently(vararg toClose: Closeable?) {
    for (closeable in toClose) {
        try {
            closeable?.close()
        } catch (ignored: IOException) {
        }
    }
}
