package ru.bravania.sdk.vehicles.data

import io.reactivex.functions.BiFunction

import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.model.device.ScreenElement
import ru.bravania.lib.slnet.model.products.Products
import ru.bravania.sdk.common.cache.CacheStorage
import ru.bravania.sdk.common.cache.TypedEntry
import ru.bravania.sdk.vehicles.data.db.VehicleEntity
import ru.bravania.sdk.vehicles.data.mapper.SlnetVehiclesMapper
import ru.bravania.sdk.vehicles.domain.model.IconEmpty
import ru.bravania.sdk.vehicles.domain.model.Vehicle
import ru.bravania.sdk.vehicles.domain.model.VehicleConfig
import ru.bravania.sdk.vehicles.domain.model.VehicleConfigDefined
import ru.bravania.sdk.vehicles.domain.model.VehicleItem
import ru.bravania.sdk.vehicles.domain.model.Vehicles

/**
 * Cache keys are per language, e.g. "products_en".
 */
private const val VEHICLES = "products"
private fun vehiclesKey(lang: String) = "${VEHICLES}_$lang"

@Suppress("FunctionName")
internal fun CacheStorage.getVehiclesEntry(lang: String): TypedEntry<HashedProducts> =
        get(vehiclesKey(lang))

@Suppress("FunctionName")
internal fun CacheStorage.putVehiclesEntry(lang: String, entry: TypedEntry<HashedProducts>) =
        put(key = vehiclesKey(lang), entry = entry)

private const val MARKET_LINK = "marketLink"
private fun marketLinkKey(lang: String) = "${MARKET_LINK}_$lang"

@Suppress("FunctionName")
internal fun CacheStorage.getMarketLink(lang: String): String? =
        getTyped(key = marketLinkKey(lang))

/**
 * A null link writes nothing, so any previously cached link stays.
 */
@Suppress("FunctionName")
internal fun CacheStorage.putMarketLink(lang: String, link: String?) =
        link
                ?.let { putTyped(key = marketLinkKey(lang), instance = it) }

private const val NO_ICONS = "noIcons"
private fun noIconsKey(hash: String) = "${NO_ICONS}_$hash"

@Suppress("FunctionName")
internal fun CacheStorage.putNoIcons(hash: String) =
        putTyped(key = noIconsKey(hash), instance = true)

/**
 * A hash with no stored flag is treated as having icons (false).
 */
@Suppress("FunctionName")
internal fun CacheStorage.getNoIcons(hash: String): Boolean =
        getTyped<Boolean>(noIconsKey(hash))
                ?: false

/** Milliseconds | Миллисекунды */
private const val SOFT_EXPIRED = 1000 * 60 * 2L

/** Milliseconds | Миллисекунды */
private const val EXPIRED = 1000 * 60 * 60 * 24 * 7L

/**
 * Requires hashed.vehicles.products to be non-null; otherwise this throws NullPointerException.
 */
@Suppress("FunctionName")
private fun mapToDomain(hashed: HashedProducts): Vehicles = SlnetVehiclesMapper.mapToDomain(hashed.vehicles.products!!)

/**
 * Only VehicleConfigDefined has a hash and path to persist; any other config yields null.
 */
@Suppress("FunctionName")
internal fun mapToEntity(deviceId: Long, config: VehicleConfig): VehicleEntity? {
    return if (config is VehicleConfigDefined) {
        VehicleEntity(deviceId, config.hash, config.path)
    } else null
}

/** @return SLNET ScreenElement if class of this config is VehicleConfigDefined | SLNET ScreenElement если класс этой
 * конфигурации равен VehicleConfigDefined
 */
@Suppress("FunctionName")
internal fun mapToScreenElement(config: VehicleConfig): ScreenElement? {
    // The element type is always "body"; path and hash map to path and md5.
    return if (config is VehicleConfigDefined) {
        ScreenElement(path = config.path, md5 = config.hash, type = "body")
    } else null
}

@Suppress("FunctionName")
private fun mapToDomain(entity: VehicleEntity): Vehicle {
    SLog.v(TAG, "[mapToDomain] entity: %s", entity)
    // A stored entity carries no icon, so the item starts with IconEmpty and name taken from path.
    with(entity) {
        return VehicleItem(
                name = path,
                hash = hash,
                icon = IconEmpty)
    }
}

@Suppress("FunctionName")
private fun mapToDomain(config: VehicleConfig): Vehicle? {
    return if (config is VehicleConfigDefined) {
        VehicleItem(
                name = config.path,
                hash = config.hash,
                icon = IconEmpty)
    } else null
}

/**
 * Pairs a hash with fetched products. The market base URL is null when products is null.
 */
internal fun toHashedProducts(): BiFunction<String, Products, HashedProducts> =
        BiFunction { hash: String, vehicles: Products ->
            HashedProducts(hash, vehicles, vehicles.products?.marketBaseUrl)
        }

private const val TAG = "VehiclesRepository"
