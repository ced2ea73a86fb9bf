/*
 * Implements DeviceDAO on top of the internal DeviceDao, turning its results into RxJava Single
 * and Completable streams and mapping DeviceEntity rows to domain Device objects through
 * DeviceEntityMapper. Most reads are a single delegate call followed by a map. Writes add guards:
 * select demands exactly one changed row, selectOnly clears the selection first, insertOrUpdate
 * splits input into stored rows and new rows appended after the highest position, and reorder
 * validates the requested id list before rewriting positions. Failed check calls run inside
 * fromAction or fromCallable, so they reach subscribers as onError rather than throwing at call
 * time.
 */
package ru.bravania.sdk.device.data

import io.reactivex.Completable
import io.reactivex.Single
import ru.bravania.lib.log.SLog
import ru.bravania.sdk.device.data.db.DeviceDao
import ru.bravania.sdk.device.data.db.DeviceEntity
import ru.bravania.sdk.device.data.mapper.DeviceEntityMapper
import ru.bravania.sdk.device.data.mapper.asBoolean
import ru.bravania.sdk.device.domain.model.Device
import ru.bravania.sdk.device.domain.model.DeviceAddress

/**
 * External DAO — делегирует в internal [DeviceDao] интерфейсы,
 * оборачивает в [Single] / [Completable].
 */
class DeviceDAOImpl(
    private val delegate: DeviceDao,
) : DeviceDAO {

    override fun getDevices(): Single<List<Device>> =
        delegate.getAll().map { DeviceEntityMapper.mapToDomain(it) }

    override fun select(id: Long): Completable = delegate.select(id)
        .flatMapCompletable { affectedRows ->
            Completable.fromAction {
                // A count of 0 or of 2 or more becomes an IllegalStateException in the returned
                // Completable; for example, 2 affected rows fails with the duplicates message.
                check(affectedRows != 0) { "select had no effect, zero rows affected" }
                check(affectedRows <= 1) { "more than 1 row affected, table has duplicates" }
            }
        }

    override fun deselect(): Completable = delegate.deselect()

    /**
     * select subscribes only after deselect completes, so at most the given id ends selected; if
     * select then fails, the deselect has already taken effect.
     */
    override fun selectOnly(id: Long): Completable = deselect()
        .andThen(select(id))

    override fun findSelected(): Single<Device> = delegate.findSelected()
        .map { DeviceEntityMapper.mapToDomain(it) }

    /**
     * A null stored address becomes an empty string, so DeviceAddress always gets a non-null
     * value.
     */
    override fun findSelectedAddress(): Single<DeviceAddress> = delegate.findSelected()
        .map {
            DeviceAddress(
                device = DeviceEntityMapper.mapToDomain(it),
                address = it.address.orEmpty(),
            )
        }

    override fun findById(id: Long): Single<Device> = delegate.findById(id)
        .map { DeviceEntityMapper.mapToDomain(it) }

    override fun findByIds(ids: List<Long>): Single<List<Device>> = delegate.findByIds(ids)
        .map { entities -> entities.map { DeviceEntityMapper.mapToDomain(it) } }

    override fun findAddress(id: Long): Single<String> = delegate.findById(id)
        .map { it.address.orEmpty() }

    /**
     * Pairs the stored device object directly, without passing it through DeviceEntityMapper as
     * findById does.
     */
    override fun findAddressed(id: Long): Single<Pair<String, Device>> =
        delegate.findById(id).map { entity ->
            entity.address.orEmpty() to entity.device
        }

    override fun findByAddress(address: String): Single<Device> = delegate.findByAddress(address)
        .map { DeviceEntityMapper.mapToDomain(it) }

    /**
     * Null or blank addresses are filtered out before the !!, so that assertion cannot fail; if
     * two rows share an address, toMap keeps the later id.
     */
    override fun findByAddresses(addresses: Set<String>): Single<Map<String, Long>> =
        delegate.findByAddresses(addresses).map { entities ->
            entities
                .filter { !it.address.isNullOrBlank() }
                .map { it.address!! to it.id }
                .toMap()
        }

    /**
     * The stored row is read first so its shared value replaces whatever the incoming device
     * carries; a missing row or failed update errors the Completable and is logged.
     */
    override fun update(device: Device): Completable =
        delegate.findById(device.id)
            .map { entity ->
                entity.copy(
                    name = device.name,
                    // Сохраняем shared из entity
                    device = device.copy(shared = entity.device.shared),
                )
            }
            .flatMap { delegate.update(it) }
            .doOnError { e: Throwable -> SLog.e(TAG, e, "[update] failed: %s", e) }
            .ignoreElement()

    override fun insertOrUpdate(devices: List<Device>): Completable {
        // associateBy keeps the last device for a repeated id, so that one supplies the update
        // values.
        val deviceMap = devices.associateBy { it.id }
        // A lookup failure is logged and fails the whole call, so no stored row is replaced as new.
        return delegate.findByIds(deviceMap.keys)
            .doOnError { SLog.w(TAG, "[insertOrUpdate.findByIds] failed: %s", it) }
            .zipWith(delegate.getMaxPosition()) { existingEntities, maxPosition -> existingEntities to maxPosition }
            .flatMap { (existingEntities, maxPosition) ->
                val existingIds = existingEntities.map { it.id }
                // New rows are appended after the highest position in the table (positions are
                // unique, so a taken one would replace its row). For example, 0, 1 and 4 give 5.
                val lastPosition = maxPosition + 1

                // Each field falls back to the stored value when no incoming device matches the
                // row's id.
                val updatedEntities = existingEntities.map { entity ->
                    val incoming = deviceMap[entity.id]
                    entity.copy(
                        name = incoming?.name ?: entity.name,
                        // shared: если задан во входящем устройстве — обновляем; иначе берём из entity
                        shared = incoming?.shared?.asBoolean ?: entity.shared,
                        // device: входящее устройство имеет приоритет над сохранённым
                        device = incoming ?: entity.device,
                    )
                }

                // Only devices whose id was not found get new rows, starting from lastPosition.
                val newEntities = DeviceEntityMapper.mapToEntity(
                    lastPosition,
                    devices.filter { it.id !in existingIds },
                )

                SLog.v(TAG, "[insertOrUpdate] existingIds: %s", existingIds)

                // Update and insert are zipped, so both are subscribed and an error from either
                // fails the whole call.
                delegate.update(updatedEntities)
                    .zipWith(delegate.insertOrReplace(newEntities)) { updated, inserted -> updated to inserted }
                    .doOnSuccess { SLog.d(TAG, "[insertOrUpdate] updated: %s, inserted: %s", it.first, it.second) }
                    .doOnError { SLog.e(TAG, "[insertOrUpdate] zip failed: %s", it) }
            }
            .doOnSubscribe { SLog.d(TAG, "[insertOrUpdate] ids: %s", devices.size) }
            .doOnSuccess { SLog.d(TAG, "[insertOrUpdate] succeed: %s", it) }
            .doOnError { SLog.e(TAG, it, "[insertOrUpdate] failed: %s", it) }
            .ignoreElement()
    }

    /**
     * defer builds the chain at subscription time; a null address skips dropAddress and goes
     * straight to updateAddress.
     */
    override fun setAddress(id: Long, address: String?): Completable = Completable.defer {
        if (address == null) {
            delegate.updateAddress(id, address)
        } else {
            // dropAddress runs for the same address before it is written to this id.
            delegate.dropAddress(address)
                .andThen(delegate.updateAddress(id, address))
        }
    }

    /**
     * Null and blank addresses are both dropped, so callers get only usable strings.
     */
    override fun getAddresses(): Single<List<String>> = delegate.getAddresses()
        .map { entities ->
            entities.mapNotNull { it.address }.filter { it.isNotBlank() }
        }

    /**
     * Checks run in order: no duplicate ids, list size equals table row count, fetched ids equal
     * the requested set; only then are positions rewritten. Example: [7, 3, 5] over three rows
     * gives 7 position 0, 3 position 1, 5 position 2.
     */
    override fun reorder(expectedOrder: List<Long>): Completable =
        validateDuplicates(expectedOrder)
            .andThen(delegate.getCount())
            .flatMap { rowCount -> validateCount(expectedOrder, rowCount) }
            .flatMapCompletable { _ ->
                delegate.findByIds(expectedOrder)
                    .flatMap { actual -> validateEntities(expectedOrder, actual) }
                    .map { it.reorder(expectedOrder) }
                    .flatMap { delegate.insertOrReplace(it) }
                    .ignoreElement()
            }

    override fun delete(id: Long): Completable = delegate.delete(id)

    /**
     * The list is converted to a LongArray for the delegate.
     */
    override fun delete(ids: List<Long>): Completable = delegate.delete(ids.toLongArray())
        .doOnSubscribe { SLog.d(TAG, "[delete] ids: %s", ids) }
        .doOnComplete { SLog.d(TAG, "[delete] completed") }
        .doOnError { SLog.e(TAG, "[delete] failed: %s", it) }

    override fun deleteAll(): Completable = delegate.deleteAll()

    private fun List<DeviceEntity>.reorder(expectedOrder: List<Long>): List<DeviceEntity> {
        val map = associateBy { it.id }
        // Ids without a row are skipped, though validateEntities has already required every id to
        // be present.
        return expectedOrder.mapIndexedNotNull { index, id ->
            map[id]?.copy(position = index)
        }
    }

    private fun validateCount(
        expectedOrder: List<Long>,
        rowCount: Int,
    ): Single<Int> = Single.fromCallable {
        val expectedCount = expectedOrder.size
        // Example: four ids against a table of five rows fails here, so a partial reorder is never
        // written.
        check(expectedCount == rowCount) {
            "expectedCount($expectedCount) is not equal to rowCount($rowCount)"
        }
        // return
        rowCount
    }

    private fun validateEntities(
        expectedOrder: List<Long>,
        actualEntities: List<DeviceEntity>,
    ): Single<List<DeviceEntity>> = Single.fromCallable {
        // Comparing sets ignores order, which is why duplicates are rejected separately
        // beforehand.
        val expectedIds = expectedOrder.toSet()
        val actualIds = actualEntities.map { it.id }.toSet()
        check(expectedIds == actualIds) {
            "expectedIds($expectedIds) is not equal to actualIds($actualIds)"
        }
        // return
        actualEntities
    }

    private fun validateDuplicates(expectedOrder: List<Long>): Completable = Completable.fromAction {
        // Example: [1, 2, 1] has 2 distinct ids against a size of 3, so it fails.
        check(expectedOrder.distinct().size == expectedOrder.size) {
            "expectedOrder has duplicates"
        }
    }

    private companion object {
        /**
         * Tag passed to every SLog call in this class.
         */
        private const val TAG = "DeviceDAO"
    }
}
