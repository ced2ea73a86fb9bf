/*
 * Declares reactive storage operations for device records, returning RxJava Single for one result
 * or error and Completable for completion or error only. Records can be looked up by id, name or
 * address, one device can be marked as selected, and addresses can be changed or cleared. The
 * interface also exposes a record count and a maximum position.
 */
package ru.bravania.sdk.device.data.db;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Collection;
import java.util.List;

public interface DeviceDao {

    Single<Long> insert(final DeviceEntity entity);

    Single<List<Long>> insert(final Collection<DeviceEntity> entities);

    Single<Long> insertOrReplace(final DeviceEntity entity);

    Single<List<Long>> insertOrReplace(final Collection<DeviceEntity> entities);

    Single<Integer> update(final List<DeviceEntity> entities);

    Single<Integer> update(final DeviceEntity... entities);

    /**
     * Four delete overloads take entities as a list or varargs, a single long id, or an array of
     * ids; each only completes or fails, so callers get no count of removed rows.
     */
    Completable delete(final List<DeviceEntity> entities);

    Completable delete(final DeviceEntity... entities);

    Completable delete(long id);

    Completable delete(long[] ids);

    Single<List<DeviceEntity>> getAll();

    Single<List<DeviceEntity>> findByName(String name);

    Single<DeviceEntity> findById(long id);

    Single<List<DeviceEntity>> findByIds(Collection<Long> ids);

    Single<DeviceEntity> findByAddress(String address);

    Single<List<DeviceEntity>> findByAddresses(Collection<String> addresses);

    Single<DeviceEntity> findSelected();

    Single<Integer> select(long id);

    Completable deselect();

    Completable deleteAll();

    Single<Integer> getCount();

    Single<List<DeviceEntity>> getAddresses();

    Completable updateAddress(long id, String address);

    Completable dropAddress(String address);

    Single<Integer> getMaxPosition();
}
