/*
 * Declares lookups, inserts, updates and deletes of AuthEntity records. Each operation is returned
 * as an RxJava Single or Completable, which runs only when a caller subscribes. Updates and
 * deletes take either varargs or a list.
 */
package ru.bravania.sdk.auth.data.db;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface AuthDao {

    Single<List<AuthEntity>> getAll();

    Single<AuthEntity> getSingle();

    Single<AuthEntity> findByUserToken(String token);

    Single<AuthEntity> findBySlidId(long slidId);

    Single<AuthEntity> findBySlnetId(long slnetId);

    Single<Long> insert(final AuthEntity user);

    Single<Long> insertOrReplace(final AuthEntity user);

    Single<Integer> update(final AuthEntity... users);

    Single<Integer> update(final List<AuthEntity> users);

    Completable delete(final List<AuthEntity> users);

    Completable delete(final AuthEntity... users);

    Completable deleteAll();
}
