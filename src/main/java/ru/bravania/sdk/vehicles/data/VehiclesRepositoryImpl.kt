/*
 * Serves the vehicle catalogue, a device's chosen vehicle and that vehicle's files and icons by
 * combining the Slnet client, CacheStorage, VehicleDao and the two downloaders. Catalogue reads go
 * through getHashedProducts, which chooses between the cached entry and fetchProducts;
 * refreshProductsHash fetches only when the server hash differs from the cached one. refreshConfig
 * reads a device's choice from the server and setConfig writes it there, and both then mirror it
 * into the DAO through storeConfig. getResources first takes the vehicle files from disk or from a
 * download and unzip, then the icons for the screen density, which fall back to defaults instead
 * of failing.
 */
package ru.bravania.sdk.vehicles.data

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.io.File
import java.util.Locale
import ru.bravania.lib.log.SLog
import ru.bravania.lib.slnet.SlnetClient
import ru.bravania.lib.slnet.exception.SlnetDemoException
import ru.bravania.lib.slnet.model.device.ScreenElement
import ru.bravania.lib.slnet.model.device.ScreenElements
import ru.bravania.lib.slnet.model.products.Products
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.IconsConfig
import ru.bravania.sdk.VehiclesConfig
import ru.bravania.sdk.common.cache.CacheStorage
import ru.bravania.sdk.common.cache.TypedEntry
import ru.bravania.sdk.vehicles.data.db.VehicleDao
import ru.bravania.sdk.vehicles.data.db.VehicleEntity
import ru.bravania.sdk.vehicles.data.mapper.SlnetVehiclesMapper
import ru.bravania.sdk.vehicles.domain.VehiclesRepository
import ru.bravania.sdk.vehicles.domain.exception.DemoVehicleException
import ru.bravania.sdk.vehicles.domain.mapper.mapToIconResources
import ru.bravania.sdk.vehicles.domain.mapper.mapToResources
import ru.bravania.sdk.vehicles.domain.model.DownloadedIconsEmpty
import ru.bravania.sdk.vehicles.domain.model.DownloadedIconsImpl
import ru.bravania.sdk.vehicles.domain.model.IconEmpty
import ru.bravania.sdk.vehicles.domain.model.IconItem
import ru.bravania.sdk.vehicles.domain.model.IconResources
import ru.bravania.sdk.vehicles.domain.model.IconResourcesDefault
import ru.bravania.sdk.vehicles.domain.model.Vehicle
import ru.bravania.sdk.vehicles.domain.model.VehicleConfig
import ru.bravania.sdk.vehicles.domain.model.VehicleConfigDefined
import ru.bravania.sdk.vehicles.domain.model.VehicleConfigEmpty
import ru.bravania.sdk.vehicles.domain.model.VehicleEmpty
import ru.bravania.sdk.vehicles.domain.model.VehicleItem
import ru.bravania.sdk.vehicles.domain.model.VehicleResources
import ru.bravania.sdk.vehicles.domain.model.VehicleResourcesDefault
import ru.bravania.sdk.vehicles.domain.model.VehicleResourcesDefined
import ru.bravania.sdk.vehicles.domain.model.Vehicles

/**
 * The products library is cached per language and fetched again when older than SOFT_EXPIRED; a
 * failed fetch then falls back to the cached copy until EXPIRED. A device's vehicle is its "body"
 * screen element on the server, mirrored in tbl_vehicle. Vehicle images and icons are unpacked
 * once per hash and read from disk afterwards.
 */
internal class VehiclesRepositoryImpl(
        private val cacheStorage: CacheStorage,
        private val vehicleDao: VehicleDao,
        private val vehiclesClient: SlnetClient,
        private val vehicleDownloader: VehicleDownloader,
        private val iconsDownloader: IconsDownloader,
        private val iconsDirProvider: IconsDirProvider,
        private val iconsConfig: IconsConfig,
        private val timeProvider: TimeProvider,
        private val vehiclesDirProvider: VehiclesDirProvider,
        private val vehiclesConfig: VehiclesConfig,
        private val densityProvider: DensityProvider,
        private val scheduler: Scheduler
) : VehiclesRepository {

    /**
     * Read from the default Locale on every access, so a locale change switches to another set of
     * per-language cache keys.
     */
    private val currentLanguage: String
        get() = Locale.getDefault().language

    /**
     * defer reads the cache at subscription: a stored market link for the current language is
     * returned as is; otherwise the products are loaded under the cache policy and their
     * marketBaseUrl is used, and a null URL fails with IllegalStateException.
     */
    override fun getMarketBaseUrl(): Single<String> = Single
            .defer {
                cacheStorage.getMarketLink(currentLanguage)
                        ?.let { Single.just(it) }
                        ?: getHashedProducts().map { checkNotNull(it.marketBaseUrl) { "no market base url" } }
            }
            .subscribeOn(scheduler)

    /**
     * SlnetDemoException becomes DemoVehicleException carrying its description; other errors,
     * including a null products list in mapToDomain, pass through.
     */
    override fun getCatalog(deviceId: Long): Single<Vehicles> = getHashedProducts()
            .map { mapToDomain(it) }
            .onErrorResumeNext { error: Throwable ->
                Single.error(if (error is SlnetDemoException) DemoVehicleException(error.description) else error)
            }
            .subscribeOn(scheduler)

    /**
     * The server hash is always requested; the products are fetched again only when there is no
     * entry or its hash differs, and that fetch also rewrites the cache with new expiry times.
     */
    override fun refreshProductsHash(deviceId: Long): Completable = vehiclesClient.products
            .getProductsHash()
            .flatMapCompletable { remote ->
                val lang = currentLanguage
                if (cacheStorage.getVehiclesEntry(lang)?.data?.hash == remote.hash) Completable.complete()
                else fetchProducts(lang).ignoreElement()
            }
            .subscribeOn(scheduler)

    /**
     * Takes the first element of type body. Example: a body with md5 but no path gives
     * VehicleConfigEmpty, so storeConfig deletes the row and VehicleEmpty is returned.
     */
    override fun refreshConfig(deviceId: Long): Single<Vehicle> = vehiclesClient.settings
            .getScreenSettings(deviceId, true)
            .map { elements ->
                elements.items.orEmpty()
                        .firstOrNull { it.type == BODY }
                        ?.let { element ->
                            val path = element.path
                            val hash = element.md5
                            // A body counts only when both path and md5 are present; one missing
                            // either is treated like no body at all.
                            if (path != null && hash != null) VehicleConfigDefined(path, hash) else null
                        }
                        ?: VehicleConfigEmpty
            }
            .flatMap { config -> storeConfig(deviceId, config).andThen(Single.just(mapToDomain(config) ?: VehicleEmpty)) }
            .subscribeOn(scheduler)

    /**
     * VehicleEmpty needs no files. For a VehicleItem the files come first and the icons are then
     * copied into that result; getIconResources never errors, so only the file step can fail this
     * Single.
     */
    override fun getResources(vehicle: Vehicle): Single<VehicleResources> = when (vehicle) {
        VehicleEmpty -> Single.just<VehicleResources>(VehicleResourcesDefault)
        is VehicleItem -> getVehicleFiles(vehicle)
                .flatMap { files -> getIconResources(vehicle).map<VehicleResources> { icons -> files.copy(icons = icons) } }
    }.subscribeOn(scheduler)

    /**
     * A missing row leaves the Maybe empty, which becomes VehicleEmpty; a stored vehicle always
     * comes back with IconEmpty.
     */
    override fun getVehicleSingle(deviceId: Long): Single<Vehicle> = vehicleDao
            .find(deviceId)
            .map { mapToDomain(it) }
            .toSingle(VehicleEmpty)
            .subscribeOn(scheduler)

    /**
     * The device's other screen elements are sent back unchanged; VehicleConfigEmpty removes the
     * vehicle.
     */
    override fun setConfig(deviceId: Long, config: VehicleConfig): Completable = vehiclesClient.settings
            .getScreenSettings(deviceId)
            .flatMapCompletable { elements ->
                val others = elements.items.orEmpty().filter { it.type != BODY }
                // Every existing body element is filtered out and mapToScreenElement adds at most
                // one back, so the server never gets two bodies. storeConfig runs only after
                // setScreenSettings completes, so a failed server write leaves the local row as it
                // was.
                vehiclesClient.settings.setScreenSettings(deviceId, ScreenElements(others + listOfNotNull(mapToScreenElement(config))))
            }
            .andThen(storeConfig(deviceId, config))
            .subscribeOn(scheduler)

    /**
     * A defined config replaces the device's row; any other config deletes it.
     */
    private fun storeConfig(deviceId: Long, config: VehicleConfig): Completable =
            mapToEntity(deviceId, config)?.let { vehicleDao.insertOrReplace(it) } ?: vehicleDao.delete(deviceId)

    /**
     * defer reads the language, the entry and the clock again at each subscription.
     */
    private fun getHashedProducts(): Single<HashedProducts> = Single.defer {
        val lang = currentLanguage
        val entry = cacheStorage.getVehiclesEntry(lang)
        val now = timeProvider.now
        // The soft limit lies SOFT_EXPIRED (120,000 ms) and the hard limit EXPIRED (604,800,000
        // ms) after the fetch, and >= keeps the exact limit fresh. Example with an entry fetched
        // at t=0: at t=60,000 the cached data is returned; at t=300,000 a fetch runs and an error
        // falls back to the entry; past t=604,800,000, or with no entry, a fetch runs and its
        // error propagates.
        when {
            entry != null && entry.softTtl >= now -> Single.just(entry.data)
            entry != null && entry.ttl >= now -> fetchProducts(lang).onErrorReturnItem(entry.data)
            else -> fetchProducts(lang)
        }
    }

    /**
     * Requests the products hash and the products and pairs them with toHashedProducts; a failure
     * of either fails the fetch, and a null hash is stored as an empty string.
     */
    private fun fetchProducts(lang: String): Single<HashedProducts> = Single
            .zip(
                    vehiclesClient.products.getProductsHash().map { it.hash.orEmpty() },
                    vehiclesClient.products.getProducts(),
                    toHashedProducts()
            )
            .doOnSuccess { hashed ->
                val now = timeProvider.now
                // The entry is stamped with the current time plus EXPIRED and SOFT_EXPIRED; 1000 *
                // 60 * 60 * 24 is 86,400,000, still within Int range, before 7L turns it into the
                // Long 604,800,000.
                cacheStorage.putVehiclesEntry(lang, TypedEntry(hashed, now, now + EXPIRED, now + SOFT_EXPIRED))
                // A null market URL writes nothing, so an earlier link for the language stays.
                cacheStorage.putMarketLink(lang, hashed.marketBaseUrl)
            }
            .doOnError { SLog.e(TAG, "[fetchProducts] failed: %s", it) }

    /**
     * The archive is unpacked flat into the hash folder and then deleted.
     */
    private fun getVehicleFiles(vehicle: VehicleItem): Single<VehicleResourcesDefined> = Single.defer {
        // Counts the files in the hash folder except one named vehiclesConfig.filename; a missing
        // folder makes listFiles return null, which reads as no files.
        val dir = vehiclesDirProvider.vehicleDir(vehicle.hash)
        val files = dir.listFiles { file -> file.isFile && file.name != vehiclesConfig.filename }?.toList().orEmpty()
        // Only an exact count is trusted. Example: with fileCount 5, a folder holding 3 files
        // triggers a fresh download and unzip into it.
        if (files.size == vehiclesConfig.fileCount) {
            Single.just(files.mapToResources(vehicle.hash, vehiclesConfig.fileCount))
        } else {
            vehicleDownloader.download(vehicle).map { path ->
                val zip = File(path)
                // The files returned by unzip are mapped, and the downloaded zip is deleted after
                // unpacking.
                zip.unzip(dir, flat = true)
                        .also { zip.delete() }
                        .mapToResources(vehicle.hash, vehiclesConfig.fileCount)
            }
        }
    }

    /**
     * Only the icons of the screen's density are unpacked. A vehicle without icons on the server is
     * remembered, and any failure falls back to the default icons.
     */
    private fun getIconResources(vehicle: VehicleItem): Single<IconResources> = Single
            .defer {
                // A hash marked as having no icons returns defaults at once, without disk or
                // network access.
                if (cacheStorage.getNoIcons(vehicle.hash)) return@defer Single.just<IconResources>(IconResourcesDefault)
                val dir = iconsDirProvider.iconsDir(vehicle.hash)
                // Icons sit in a per-density subfolder of the hash folder, named by dirName.
                val densityDir = densityProvider.getDensity().dirName()
                val files = File(dir, densityDir).listFiles()?.toList().orEmpty()
                // An exact count means the icons were unpacked earlier; anything else, including a
                // missing folder, downloads again.
                if (files.size == iconsConfig.fileCount) {
                    Single.just(files.mapToIconResources(iconsConfig.fileCount))
                } else {
                    // The vehicle's path and hash become the IconItem; the hash also keys the
                    // downloader's stored task id.
                    iconsDownloader.download(IconItem(vehicle.path, vehicle.hash)).map { downloaded ->
                        when (downloaded) {
                            // DownloadedIconsEmpty marks the hash through putNoIcons, so later
                            // calls return defaults without asking the server.
                            DownloadedIconsEmpty -> IconResourcesDefault.also { cacheStorage.putNoIcons(vehicle.hash) }
                            is DownloadedIconsImpl -> {
                                val zip = File(downloaded.path)
                                // Only the density subfolder is unpacked into dir; the zip is then
                                // deleted and the extracted files are mapped.
                                zip.unzipIcons(dir, densityDir, flat = true)
                                        .also { zip.delete() }
                                        .mapToIconResources(iconsConfig.fileCount)
                            }
                        }
                    }
                }
            }
            .onErrorReturn { error ->
                SLog.e(TAG, "[getIconResources] failed: %s", error)
                // Any error from disk, download or unzip ends in default icons; nothing is cached
                // for it, so the next call tries again.
                IconResourcesDefault
            }
}

/**
 * Type string of the screen element that carries the vehicle; mapToScreenElement writes the same
 * literal.
 */
private const val BODY = "body"

/**
 * Maps each of the five density buckets to its folder name.
 */
private fun ScreenDensity.dirName() = when (this) {
    ScreenDensity.MDPI -> DIR_MDPI
    ScreenDensity.HDPI -> DIR_HDPI
    ScreenDensity.XHDPI -> DIR_XHDPI
    ScreenDensity.XXHDPI -> DIR_XXHDPI
    ScreenDensity.XXXHDPI -> DIR_XXXHDPI
}

private const val VEHICLES = "products"
/**
 * Example: language "en" gives the key products_en, so each language has its own entry.
 */
private fun vehiclesKey(lang: String) = "${VEHICLES}_$lang"

/**
 * Returns the language's HashedProducts entry, or null when none is stored.
 */
@Suppress("FunctionName")
internal fun CacheStorage.getVehiclesEntry(lang: String): TypedEntry<HashedProducts>? =
        get(vehiclesKey(lang), HashedProducts::class.java)

/**
 * Overwrites the language's entry, with its data and expiry times together.
 */
@Suppress("FunctionName")
internal fun CacheStorage.putVehiclesEntry(lang: String, entry: TypedEntry<HashedProducts>) =
        put(key = vehiclesKey(lang), entry = entry)

private const val MARKET_LINK = "marketLink"
/**
 * Example: "de" gives marketLink_de.
 */
private fun marketLinkKey(lang: String) = "${MARKET_LINK}_$lang"

@Suppress("FunctionName")
internal fun CacheStorage.getMarketLink(lang: String): String? =
        getTyped(key = marketLinkKey(lang), type = String::class.java)

/**
 * A null link writes nothing, and the expression then yields null.
 */
@Suppress("FunctionName")
internal fun CacheStorage.putMarketLink(lang: String, link: String?) =
        link
                ?.let { putTyped(key = marketLinkKey(lang), obj = it) }

private const val NO_ICONS = "noIcons"
/**
 * Keyed by vehicle hash alone, so the flag holds across languages.
 */
private fun noIconsKey(hash: String) = "${NO_ICONS}_$hash"

/**
 * Sets the flag that getIconResources checks first.
 */
@Suppress("FunctionName")
internal fun CacheStorage.putNoIcons(hash: String) =
        putTyped(key = noIconsKey(hash), obj = true)

/**
 * An absent flag reads as false.
 */
@Suppress("FunctionName")
internal fun CacheStorage.getNoIcons(hash: String): Boolean =
        getTyped(noIconsKey(hash), Boolean::class.java)
                ?: false

/** Milliseconds | Миллисекунды */
private const val SOFT_EXPIRED = 1000 * 60 * 2L

/** Milliseconds | Миллисекунды */
private const val EXPIRED = 1000 * 60 * 60 * 24 * 7L

/**
 * Converts the cached products to domain Vehicles; a null products list throws
 * NullPointerException, which getCatalog passes on.
 */
@Suppress("FunctionName")
private fun mapToDomain(hashed: HashedProducts): Vehicles = SlnetVehiclesMapper.mapToDomain(hashed.vehicles.products!!)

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
    // null means setConfig sends no body element at all.
    return if (config is VehicleConfigDefined) {
        ScreenElement(path = config.path, md5 = config.hash, type = "body")
    } else null
}

@Suppress("FunctionName")
private fun mapToDomain(entity: VehicleEntity): Vehicle {
    SLog.v(TAG, "[mapToDomain] entity: %s", entity)
    with(entity) {
        return VehicleItem(
                path = path,
                hash = hash,
                icon = IconEmpty)
    }
}

@Suppress("FunctionName")
private fun mapToDomain(config: VehicleConfig): Vehicle? {
    // null for a config that is not defined; refreshConfig turns it into VehicleEmpty.
    return if (config is VehicleConfigDefined) {
        VehicleItem(
                path = config.path,
                hash = config.hash,
                icon = IconEmpty)
    } else null
}

/**
 * Combines the hash and the products inside Single.zip; marketBaseUrl is null when
 * products.products is null.
 */
internal fun toHashedProducts(): BiFunction<String, Products, HashedProducts> =
        BiFunction { hash: String, vehicles: Products ->
            HashedProducts(hash, vehicles, vehicles.products?.marketBaseUrl)
        }

private const val TAG = "VehiclesRepository"
