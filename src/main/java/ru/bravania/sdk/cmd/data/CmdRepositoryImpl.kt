/*
 * Loads each device's command library and command order from the remote client and caches them in
 * CacheStorage with a hard and a soft expiry. It also maps the raw CmdInfo records into domain Cmd
 * objects. Reads go to the cache first: a hit is served at once and, once past its soft expiry,
 * starts a background fetch whose result overwrites the cache; a miss falls through to the
 * network. Each remote request is held in an AtomicReference as one shared, replaying Single, so
 * concurrent callers for the same key join one network call.
 */
package ru.bravania.sdk.cmd.data

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.cmd.CmdInfo
import ru.bravania.lib.slnet.model.cmd.CmdLibrary
import ru.bravania.lib.slnet.model.cmd.CmdOrder
import ru.bravania.sdk.cmd.domain.model.Ble
import ru.bravania.sdk.cmd.domain.model.BleAction
import ru.bravania.sdk.cmd.domain.model.BleCodes
import ru.bravania.sdk.cmd.domain.model.BleEmpty
import ru.bravania.sdk.cmd.domain.model.BleOff
import ru.bravania.sdk.cmd.domain.model.BleOn
import ru.bravania.sdk.cmd.domain.model.Cmd
import ru.bravania.sdk.cmd.domain.model.Commands
import ru.bravania.sdk.cmd.domain.model.FixedPosition
import ru.bravania.sdk.cmd.domain.model.NoFixedPosition
import ru.bravania.sdk.cmd.domain.model.Property
import ru.bravania.sdk.cmd.domain.model.PropertyDependant
import ru.bravania.sdk.cmd.domain.model.PropertyEmpty
import ru.bravania.sdk.cmd.domain.model.PropertyIntended
import ru.bravania.sdk.cmd.domain.model.Sms
import ru.bravania.sdk.cmd.domain.model.SmsAction
import ru.bravania.sdk.cmd.domain.model.SmsCodes
import ru.bravania.sdk.cmd.domain.model.SmsEmpty
import ru.bravania.sdk.cmd.domain.model.SmsOff
import ru.bravania.sdk.cmd.domain.model.SmsOn
import ru.bravania.sdk.cmd.domain.model.UrlEmpty
import ru.bravania.sdk.cmd.domain.model.UrlImpl
import ru.bravania.sdk.cmd.domain.model.VariablesEmpty
import ru.bravania.sdk.common.cache.CacheStorage
import ru.bravania.sdk.common.cache.TypedEntry
import ru.bravania.sdk.device.data.DeviceDAO
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import ru.bravania.lib.slnet.SlnetClient
import ru.bravania.lib.std.reactive.execute
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.cmd.domain.CmdRepository

private const val CMD_CLICKS_COUNT_KEY = "cmdClicksCount"
private const val CMD_LIB = "cmd_lib"
private const val CMD_ORDER = "cmd_order"
private const val DEFAULT_CMD_CLICKS_COUNT = 0
private const val EXPIRED = 86400000L
private const val SOFT_EXPIRED = 43200000L
private const val TAG = "CmdRepository"

/**
 * Yields the device's phone only when it reports GSM support and an empty string otherwise, so
 * Commands gets a phone value either way.
 */
private fun DeviceDAO.findPhone(deviceId: Long) =
    findById(deviceId).map { if (it.supportedFeatures.gsm) it.phone else "" }

private fun CacheStorage.getCmdLibraryEntry(deviceId: Long, lang: String) =
    get(cmdLibraryKey(deviceId, lang), CmdLibrary::class.java)

private fun CacheStorage.putCmdLibraryEntry(deviceId: Long, lang: String, entry: TypedEntry<CmdLibrary>) =
    put(cmdLibraryKey(deviceId, lang), entry)

private fun CacheStorage.getCmdOrderEntry(deviceId: Long) =
    get(cmdOrderKey(deviceId), CmdOrder::class.java)

private fun CacheStorage.putCmdOrderEntry(deviceId: Long, entry: TypedEntry<CmdOrder>) =
    put(cmdOrderKey(deviceId), entry)

/**
 * Library entries are keyed by device and language, e.g. device 42 with lang "ru" gives
 * "cmd_lib_42_ru", so each locale caches its own library, while the order key depends on the
 * device only.
 */
private fun cmdLibraryKey(deviceId: Long, lang: String) = "cmd_lib_${deviceId}_$lang"

private fun cmdOrderKey(deviceId: Long) = "cmd_order_${deviceId}"

/**
 * Server nulls become defaults: a missing url becomes an empty baseUrl, missing commands an empty
 * list, and each CmdInfo that maps to null is dropped rather than failing the whole list.
 */
private fun mapToDomain(deviceId: Long, address: String, phone: String, data: CmdData): Commands =
    with(data) {
        Commands(
            deviceId = deviceId,
            address = address,
            phone = phone,
            src = if (src == CmdData.Source.REMOTE) Commands.Source.REMOTE else Commands.Source.LOCAL,
            baseUrl = library.url ?: "",
            commands = library.commands?.mapNotNull(CmdInfo::mapToDomain) ?: emptyList()
        )
    }

private fun CmdInfo.mapToDomain(): Cmd? {
    // Copied into locals so the null check below smart-casts them; a missing key or name returns
    // null and the caller drops the command.
    val key = key
    val name = name
    if (key == null || name == null) return null
    // position arrives as a string: "3" gives FixedPosition(3), while null or non-numeric text
    // such as "x" gives NoFixedPosition.
    return Cmd(
        key = key,
        name = name,
        affected = affected.mapToDomain(),
        noReply = noReply == true,
        sms = sms.mapSmsToDomain(),
        ble = ble.mapBleToDomain(),
        params = VariablesEmpty,
        url = url?.let(::UrlImpl) ?: UrlEmpty,
        position = position?.toIntOrNull()?.let(::FixedPosition) ?: NoFixedPosition
    )
}

// 1. CmdInfo.AffectedProperty? -> Property
private fun CmdInfo.AffectedProperty?.mapToDomain(): Property =
    when {
        this == null -> PropertyEmpty
        // The !! cannot fail because both values were checked just before in the same branch.
        key != null && targetValue != null -> PropertyIntended(key!!, targetValue!!)
        // A key alone maps to PropertyDependant; a target value without a key falls through to
        // PropertyEmpty.
        key != null -> PropertyDependant(key!!)
        else -> PropertyEmpty
    }

// 2. List<CmdInfo.Sms>? -> Sms
private fun List<CmdInfo.Sms>?.mapSmsToDomain(): Sms =
    when {
        // Null and empty lists both mean the command has no SMS form; more than two entries is
        // logged as malformed and treated the same way.
        this == null -> SmsEmpty
        size == 0 -> SmsEmpty
        // single() cannot throw here because size is exactly 1.
        size == 1 -> single().mapSingleSmsToDomain()
        size == 2 -> mapTwoSmsToDomain()
        else -> {
            SLog.w(TAG, "[mapSmsToDomain] invalid sms list: %s", this)
            SmsEmpty
        }
    }

// 2.1. sms list of size 1
private fun CmdInfo.Sms.mapSingleSmsToDomain(): Sms =
    when (val code = code) {
        // A missing code makes the entry unusable; otherwise targetValue picks the variant: null
        // is a plain action, true an on code, false an off code.
        null -> {
            SLog.w(TAG, "[mapSingleSmsToDomain] invalid sms: %s", this)
            SmsEmpty
        }
        else -> when (targetValue) {
            null -> SmsAction(code)
            true -> SmsOn(code)
            false -> SmsOff(code)
        }
    }

// 2.2. sms list of size 2
private fun List<CmdInfo.Sms>.mapTwoSmsToDomain(): Sms =
    if (hasOppositeValidSms(this)) {
        // Both find calls and the !! are backed by hasOppositeValidSms, which has confirmed one
        // true entry and one false entry, each with a non-blank code.
        SmsCodes(
            on = find { it.targetValue == true }!!.code!!,
            off = find { it.targetValue == false }!!.code!!
        )
    } else {
        SLog.w(TAG, "[mapTwoSmsToDomain] invalid smsList: %s", this)
        SmsEmpty
    }
/**
 * Folds a pair of flags (on seen, off seen) and leaves the whole function with false as soon as an
 * entry has a blank code or a null targetValue. Example: [true "A", false "B"] ends at (true,
 * true) and gives true; [true "A", true "B"] ends at (true, false) and gives false.
 */
private fun hasOppositeValidSms(smsList: List<CmdInfo.Sms>): Boolean =
    smsList.fold(Pair(false, false)) { acc, item ->
        if (item.code.isNullOrBlank()) return false
        when (item.targetValue) {
            true -> acc.copy(first = true)
            false -> acc.copy(second = true)
            else -> return false
        }
    }.run { first && second }

// 3. List<CmdInfo.Ble>? -> Ble
private fun List<CmdInfo.Ble>?.mapBleToDomain(): Ble =
    when {
        // Same shape rules as mapSmsToDomain: null or empty means no BLE form, and more than two
        // entries is logged and dropped.
        this == null -> BleEmpty
        size == 0 -> BleEmpty
        size == 1 -> single().mapSingleBleToDomain()
        size == 2 -> mapTwoBleToDomain()
        else -> {
            SLog.w(TAG, "[mapBleToDomain] invalid sms list: %s", this)
            BleEmpty
        }
    }

// 3.1. ble list of size 1
private fun CmdInfo.Ble.mapSingleBleToDomain(): Ble =
    when (val code = code) {
        null -> {
            SLog.w(TAG, "[mapSingleBleToDomain] invalid ble: %s", this)
            BleEmpty
        }
        else -> when (targetValue) {
            null -> BleAction(code)
            true -> BleOn(code)
            false -> BleOff(code)
        }
    }

// 3.2. ble list of size 2
private fun List<CmdInfo.Ble>.mapTwoBleToDomain(): Ble =
    if (hasOppositeValidBle(this)) {
        // The !! are backed by hasOppositeValidBle, which requires one true entry and one false
        // entry with non-null codes.
        BleCodes(
            on = find { it.targetValue == true }!!.code!!,
            off = find { it.targetValue == false }!!.code!!
        )
    } else {
        SLog.w(TAG, "[mapTwoBleToDomain] invalid bleList: %s", this)
        BleEmpty
    }
/**
 * Unlike the SMS check, only a null code is rejected here, so a blank BLE code still counts as
 * valid.
 */
private fun hasOppositeValidBle(bleList: List<CmdInfo.Ble>): Boolean =
    bleList.fold(Pair(false, false)) { acc, item ->
        if (item.code == null) return false
        when (item.targetValue) {
            true -> acc.copy(first = true)
            false -> acc.copy(second = true)
            else -> return false
        }
    }.run { first && second }


/**
 * cacheStorage holds library and order entries, while userCacheStorage holds only the click count;
 * most chains here move their work onto the injected scheduler.
 */
class CmdRepositoryImpl(
	internal val cacheStorage: CacheStorage,
	private val slnetClient: SlnetClient,
	private val deviceDAO: DeviceDAO,
	private val timeProvider: TimeProvider,
	private val priorityList: List<String>,
	private val userCacheStorage: CacheStorage,
	private val scheduler: Scheduler
) : CmdRepository {

	/**
	 * Holds the in-flight library request, or null when there is none; the request's own doFinally
	 * clears it. Access is guarded by synchronizing on this reference.
	 */
	private val cmdLibraryCached: AtomicReference<Single<CmdLibrary>> = AtomicReference()
	private val cmdOrderCached = AtomicReference<Single<CmdOrder>>()
	/**
	 * Records which device and language cmdLibraryCached belongs to; it is read and written only
	 * inside synchronized(cmdLibraryCached).
	 */
	private var cmdLibraryCachedId: Pair<Long, String>? = null
	/**
	 * Records which device cmdOrderCached belongs to; it is read and written only inside
	 * synchronized(cmdOrderCached).
	 */
	private var cmdOrderCachedId: Long? = null

	override val cmdClicksCount: Single<Int>
		get() = Single.fromCallable {
			// Read on each subscription, and an absent value gives 0; the literal key matches the
			// one setCmdClicksCount writes.
			userCacheStorage.getTyped<Int>("cmdClicksCount", Int::class.java) ?: DEFAULT_CMD_CLICKS_COUNT
		}

	override fun setCmdClicksCount(count: Int): Completable
	{
		return Completable.fromCallable {
			userCacheStorage.putTyped("cmdClicksCount", count)
		}
	}

	override fun getCommands(deviceId: Long): Single<Commands> {
		// Address and phone are read and zipped first, so both must succeed. The library is then
		// resolved from the cache or the network for the current locale's language and mapped
		// together with them.
		return deviceDAO.findAddress(deviceId)
			.zipWith(deviceDAO.findPhone(deviceId))
			.subscribeOn(scheduler)
			.flatMap { (address, phone) ->
				getCmdData(deviceId, lang)
					.observeOn(scheduler)
					.map { data ->
						mapToDomain(deviceId, address, phone, data)
					}
			}
	}

	override fun getOrder(deviceId: Long): Single<List<String>> {
		// An order whose list is null yields an empty list.
		return getCmdOrder(deviceId)
			.observeOn(scheduler)
			.map { it.order ?: emptyList() }
	}

	override fun updateOrder(deviceId: Long, order: List<String>): Completable
	{
		return setCmdOrderRemote(deviceId, CmdOrder(order))
	}

	override fun fetchCommands(deviceId: Long): Completable
	{
		// Goes to the network regardless of the cache and joins a request already in flight for
		// the same device and language; on success the cache entry is overwritten.
		return getCmdLibraryRemote(deviceId, lang)
			.ignoreElement()
			.doOnSubscribe { SLog.d(TAG, "[fetchCommands] deviceId: %s", deviceId) }
			.doOnComplete { SLog.v(TAG, "[fetchCommands] completed[%s]", deviceId) }
			.doOnError { SLog.e(TAG, "[fetchCommands] failed[%s]: %s", deviceId, it) }
			.doOnDispose { SLog.v(TAG, "[fetchCommands] disposed[%s]", deviceId) }
			.doFinally { SLog.v(TAG, "[fetchCommands] finished[%s]", deviceId) }
	}

	override fun hasMotorHoursResetFeature(deviceId: Long): Single<Boolean>
	{
		return deviceDAO.findById(deviceId)
			.map {
				it.supportedFeatures.motorhoursReset
			}
	}

	override val commandsPriority: Single<List<String>>
		get() = Single.just(priorityList)
			.subscribeOn(scheduler)

	private fun getCmdData(deviceId: Long, lang: String): Single<CmdData>
	{
		// A cache hit emits a LOCAL result at once and, past the soft expiry, starts a background
		// refresh for later calls; a miss or a cache read error falls through to a REMOTE request.
		// The network call starts only when the Maybe completes empty, because getCmdLibraryRemote
		// defers its work.
		return getCmdLibraryLocal(deviceId, lang) { fetchCmdLibrary(deviceId, lang) }
			.map { CmdData(CmdData.Source.LOCAL, it) }
			.switchIfEmpty(getCmdLibraryRemote(deviceId, lang).map { CmdData(CmdData.Source.REMOTE, it) })
			.doOnSubscribe { SLog.v(TAG, "[getCmdData] deviceId: %s, lang: %s", deviceId, lang) }
			.doOnSuccess { SLog.v(TAG, "[getCmdData] succeed[%s]: %s", deviceId, it.library.commands?.size) }
			.doOnError { SLog.e(TAG, "[getCmdData] failed[%s]: %s", deviceId, it) }
	}

	private fun getCmdOrder(deviceId: Long): Single<CmdOrder>
	{
		// Mirrors getCmdData for the order, without tagging where the value came from.
		return getCmdOrderLocal(deviceId) { fetchCmdOrder(deviceId) }
			.switchIfEmpty(getCmdOrderRemote(deviceId))
			.doOnSuccess { SLog.v(TAG, "[getCmdOrder] succeed[%s]: %s", deviceId, it) }
			.doOnError { SLog.e(TAG, "[getCmdOrder] failed[%s]: %s", deviceId, it) }
	}

	private fun fetchCmdLibrary(deviceId: Long, lang: String)
	{
		// Fire and forget: it subscribes on the scheduler and swallows errors, and the result
		// reaches callers only through the cache write inside getCmdLibraryRemote.
		scheduler.execute {
			SLog.v(TAG, "[fetchCmdLibrary] deviceId: %s, lang: %s", deviceId, lang)
			getCmdLibraryRemote(deviceId, lang).ignoreElement().onErrorComplete().subscribe()
		}
	}

	private fun fetchCmdOrder(deviceId: Long)
	{
		// Same background refresh as fetchCmdLibrary, for the order entry.
		scheduler.execute {
			SLog.v(TAG, "[fetchCmdOrder] deviceId: %s, lang: %s", deviceId, lang)
			getCmdOrderRemote(deviceId).ignoreElement().onErrorComplete().subscribe()
		}
	}

	private fun getCmdLibraryLocal(deviceId: Long, lang: String,
	                               onRefresh: () -> Unit = {}): Maybe<CmdLibrary>
	{
		// Deferred so the cache is read at subscription, not when the Maybe is built. Only the
		// soft expiry is checked here: an entry is emitted whatever its age, and onRefresh runs
		// before emission when refreshNeeded is true. Read errors become an empty result, so the
		// caller falls back to the network.
		return Maybe.defer {
			val entry = cacheStorage.getCmdLibraryEntry(deviceId, lang)
			if (entry != null)
			{
				Maybe.just(entry.data.also {
					SLog.d(TAG, "[getCmdLibraryLocal] succeed(refreshNeeded=%s)", entry.refreshNeeded())
					if (entry.refreshNeeded())
						onRefresh()
				})
			}
			else
			{
				Maybe.empty<CmdLibrary>()
					.also { SLog.w(TAG, "[getCmdLibraryLocal] rejected (null): %s", entry) }
			}
		}
			.subscribeOn(scheduler)
			.doOnError { SLog.e(TAG, "[getCmdLibraryLocal] failed[%s:%s]: %s", deviceId, lang, it) }
			.onErrorComplete()
	}

	// One shared in-flight request; the reference is cleared when it finishes
	internal fun getCmdLibraryRemote(deviceId: Long, lang: String): Single<CmdLibrary>
	{
		// Callers for the same device and language share one request; a request for another device
		// or language replaces the stored one, so no caller gets another device's or language's
		// library.
		return Single.defer {
			SLog.v(TAG, "[getCmdLibraryRemote] deviceId: %s, lang: %s", deviceId, lang)
			// The check and the replacement happen under one lock, so two callers racing for the
			// same key cannot both start a network call.
			synchronized(cmdLibraryCached) { cmdLibraryCached.get()?.takeIf { cmdLibraryCachedId == deviceId to lang } ?: run {
				// cache() subscribes upstream once and replays the result to every subscriber,
				// late ones included. doFinally sits above cache(), so it runs once when the
				// network call ends and empties the slot, and the next call then starts a fresh
				// request. A null library becomes an error, so nothing is cached for it.
				cmdLibraryCached.set(
					slnetClient.cmd.getCmdLibrary(deviceId)
						.map { it.library ?: error("[getCmdLibraryRemote] library is null") }
						.observeOn(scheduler)
						.doOnError { SLog.e(TAG, "[getCmdLibraryRemote] failed: %s", it) }
						.doOnSuccess { SLog.d(TAG, "[getCmdLibraryRemote] succeed: %s", it.commands?.size) }
						.doOnSuccess { cacheStorage.putCmdLibraryEntry(deviceId, lang, createEntry(it)) }
						.doFinally { SLog.v(TAG, "[getCmdLibraryRemote] destroyed: %s", cmdLibraryCached.getAndSet(null)) }
						.cache()
				)
				cmdLibraryCachedId = deviceId to lang
				SLog.v(TAG, "[getCmdLibraryRemote] created: %s", cmdLibraryCached.get())
				// Returns the Single just stored, which Single.defer then subscribes to.
				cmdLibraryCached.get()
			} }
		}
			.subscribeOn(scheduler)
	}

	private fun getCmdOrderLocal(deviceId: Long, onRefresh: () -> Unit = {}): Maybe<CmdOrder>
	{
		// Same cache-first read as getCmdLibraryLocal, keyed by device only.
		return Maybe.defer {
			val entry = cacheStorage.getCmdOrderEntry(deviceId)
			if (entry != null)
			{
				Maybe.just(entry.data.also {
					SLog.d(TAG, "[getCmdOrderLocal] succeed(refreshNeeded=%s): %s", entry.refreshNeeded(), entry)
					if (entry.refreshNeeded())
						onRefresh()
				})
			}
			else
			{
				Maybe.empty<CmdOrder>()
					.also { SLog.w(TAG, "[getCmdOrderLocal] rejected (null): %s", entry) }
			}
		}
			.subscribeOn(scheduler)
			.doOnError { SLog.e(TAG, "[getCmdOrderLocal] failed[%s]: %s", deviceId, it) }
			.onErrorComplete()
	}

	// One shared in-flight request; the reference is cleared when it finishes
	internal fun getCmdOrderRemote(deviceId: Long): Single<CmdOrder>
	{
		return Single.defer {
			SLog.v(TAG, "[getCmdOrderRemote] deviceId: %s", deviceId)
			// Same sharing rule as the library request, per device.
			synchronized(cmdOrderCached) { cmdOrderCached.get()?.takeIf { cmdOrderCachedId == deviceId } ?: run {
				// The response is cached without the null check used for the library, so a
				// CmdOrder with no list is stored and getOrder maps it to an empty list.
				cmdOrderCached.set(
					slnetClient.cmd.getCmdOrder(deviceId)
						.observeOn(scheduler)
						.doOnError { SLog.e(TAG, "[getCmdOrderRemote] failed: %s", it) }
						.doOnSuccess { SLog.d(TAG, "[getCmdOrderRemote] succeed: %s", it) }
						.doOnSuccess { cacheStorage.putCmdOrderEntry(deviceId, createEntry(it)) }
						.doFinally { SLog.v(TAG, "[getCmdOrderRemote] destroyed: %s", cmdOrderCached.getAndSet(null)) }
						.cache()
				)
				cmdOrderCachedId = deviceId
				SLog.v(TAG, "[getCmdOrderRemote] created: %s", cmdOrderCached.get())
				cmdOrderCached.get()
			} }
		}
			.subscribeOn(scheduler)
	}

	private fun setCmdOrderRemote(deviceId: Long, order: CmdOrder): Completable {
		// The new order is written to the cache on subscribe, before the server replies, so a
		// following getOrder returns it at once. The entry gets fresh expiry times, so no
		// background refresh is due until the soft expiry passes.
		return slnetClient.cmd.setCmdOrder(deviceId, order)
			.subscribeOn(scheduler)
			.observeOn(scheduler)
			.doOnSubscribe { cacheStorage.putCmdOrderEntry(deviceId, createEntry(order)) }
			.doOnSubscribe { SLog.v(TAG, "[setCmdOrderRemote] deviceId: %s, order: %s", deviceId, order) }
			.doOnError { SLog.e(TAG, "[setCmdOrderRemote] failed: %s", it) }
			.doOnComplete { SLog.d(TAG, "[setCmdOrderRemote] completed") }
	}

	// Expires after 24 hours, needs a refresh after 12 hours
	internal fun <T> createEntry(data: T): TypedEntry<T>
	{
		val now = timeProvider.now
		// Example: now = 1,000 gives now + EXPIRED = 86,401,000 and now + SOFT_EXPIRED =
		// 43,201,000, both in the units of timeProvider.now.
		return TypedEntry(data, now, now + EXPIRED, now + SOFT_EXPIRED)
	}

	private fun <T> TypedEntry<T>.isExpired(): Boolean = ttl < timeProvider.now

	/**
	 * The comparison is strict: at exactly softTtl no refresh is needed yet, and one unit later it
	 * is.
	 */
	private fun <T> TypedEntry<T>.refreshNeeded(): Boolean = softTtl < timeProvider.now

	/**
	 * Read on every use, so after a locale change later calls use another cache key and request
	 * another library; English, for example, gives "en".
	 */
	internal val lang: String
		get() = Locale.getDefault().language
}
