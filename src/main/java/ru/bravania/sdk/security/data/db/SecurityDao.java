package ru.bravania.sdk.security.data.db;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Collection;
import java.util.List;

import ru.bravania.sdk.security.domain.model.LockInputType;
import ru.bravania.sdk.security.domain.model.LockScope;

/**
 * Room DAO over tables tbl_lock, tbl_lifecycle, tbl_credentials and tbl_lockout. Every method returns a
 * Single or Completable, so no query runs until subscription, and the subscriber's scheduler
 * decides the thread. A Single for one row, such as findLockById, fails with an error when no row
 * matches instead of emitting null. List queries emit an empty list when nothing matches. Plain
 * insert aborts on a primary key clash. A collection insert runs in one transaction, so a single
 * clash rolls back the whole batch and no ids are emitted. Under REPLACE, SQLite deletes the
 * clashing row and inserts the new one in its place. Update matches rows by primary key, and
 * entities with no matching row are skipped. For example, updating three locks of which one is
 * absent emits 2.
 */
@Dao
public interface SecurityDao {

    /**
     * Вставляет одну запись о блокировке. Если запись с данным ID уже
     * существует в базе данных, то операция прервётся ошибкой
     * {@link android.database.sqlite.SQLiteConstraintException} ({@code SQLITE_CONSTRAINT_PRIMARYKEY})
     * с доп. сообщением: <i>Abort due to constraint violation.</i>
     * <b>Аргументы:</b>
     * <ul>
     * <li>{@code entity} - целевая сущность для вставки.</li>
     * </ul><br>
     * Возвращаемое значение:
     * <br>- <b>Single&lt;Long&gt;</b> - целочисленный идентификатор,
     * присвоенный вставленной записи. Совпадает с идентификатором вставленной сущности;
     *
     * @see SecurityDao#insert(Collection)
     * @see SecurityDao#insertOrReplace(LockEntity)
     */
    @Insert
    Single<Long> insert(final LockEntity entity);

    /**
     * Вставляет одну запись о блокировке. Если запись с данным ID уже
     * существует в базе данных, тогда текущая переписывается на
     * новую версию вставляемой.
     * <b>Аргументы:</b>
     * <ul>
     * <li>{@code entity} - целевая сущность для вставки.</li>
     * </ul><br>
     * Возвращаемое значение:
     * <br>- <b>Single&lt;Long&gt;</b> - целочисленный идентификатор,
     * присвоенный вставленной записи. Совпадает с идентификатором вставленной сущности;
     *
     * @see SecurityDao#insertOrReplace(Collection)
     * @see SecurityDao#insert(LockEntity)
     */
    @Insert(onConflict = REPLACE)
    Single<Long> insertOrReplace(final LockEntity entity);

    /**
     * Вставляет список записей в блокировках. Если записи с данными ID уже
     * существуют в базе данных, то операция прервётся ошибкой
     * {@link android.database.sqlite.SQLiteConstraintException} ({@code SQLITE_CONSTRAINT_PRIMARYKEY})
     * с доп. сообщением: <i>Abort due to constraint violation.</i>
     * <b>Аргументы:</b>
     * <ul>
     * <li>{@code entities} - список целевых сущностей для вставки.</li>
     * </ul><br>
     * Возвращаемое значение:
     * <br>- <b>Single&lt;List&lt;Long&gt;&gt;</b> - целочисленные идентификаторы,
     * присвоенные вставленным записям;
     *
     * @see SecurityDao#insert(LockEntity)
     * @see SecurityDao#insertOrReplace(Collection)
     */
    @Insert
    Single<List<Long>> insert(final Collection<LockEntity> entities);

    /**
     * Вставляет список записей в блокировках. Если записи с данными ID уже
     * существуют в базе данных, тогда текущие переписываются на
     * новые версии вставляемых.
     * <b>Аргументы:</b>
     * <ul>
     * <li>{@code entities} - список целевых сущностей для вставки.</li>
     * </ul><br>
     * Возвращаемое значение:
     * <br>- <b>Single&lt;List&lt;Long&gt;&gt;</b> - целочисленные идентификаторы,
     * присвоенные вставленным записям;
     *
     * @see SecurityDao#insertOrReplace(LockEntity)
     * @see SecurityDao#insert(Collection)
     */
    @Insert(onConflict = REPLACE)
    Single<List<Long>> insertOrReplace(final Collection<LockEntity> entities);


    /**
     * Обновляет сведения по событиям блокировки.
     * <b>Аргументы:</b>
     * <ul>
     * <li>{@code locks} - целевые сущности для обновления.</li>
     * </ul><br>
     * Возвращаемое значение:
     * <br>- <b>Single&lt;Integer&gt;</b> - целочисленное значение возвращаемое
     * при помощи аннотации {@link Update}, равное количеству
     * изменённых записей;
     *
     * @see SecurityDao#update(List)
     */
    @Update
    Single<Integer> update(final LockEntity... locks);

    /**
     * Обновляет сведения по событиям блокировки.
     * <b>Аргументы:</b>
     * <ul>
     * <li>{@code locks} - список целевых сущностей для обновления.</li>
     * </ul><br>
     * Возвращаемое значение:
     * <br>- <b>Single&lt;Integer&gt;</b> - целочисленное значение возвращаемое
     * при помощи аннотации {@link Update}, равное количеству
     * изменённых записей;
     *
     * @see SecurityDao#update(LockEntity...)
     */
    @Update
    Single<Integer> update(final List<LockEntity> locks);

    /**
     * Удаляет все записи о блокировке из базы данных.
     * <br>
     * Возвращаемое значение:
     * <br>- <b>Completable</b> - асинхронное уведомление об окончании операции;
     *
     * @see SecurityDao#deleteAllLifecycles()
     */
    @Query("DELETE FROM tbl_lock")
    Completable deleteAllLocks();

    /**
     * Получает список всех записей о блокировке из базы данных в виде списка.
     * <br>
     * Возвращаемое значение:
     * <br>- <b>Single&lt;List&lt;LockEntity&gt;&gt;</b> - список всех записей
     * о блокировке, считанных из кэша.
     */
    @Query("SELECT * FROM tbl_lock")
    Single<List<LockEntity>> getAllLocks();

    /**
     * Выполняет поиск записи о блокировке по ИД.
     * <br>
     * Возвращаемое значение:
     * <br>- <b>Single&lt;LockEntity&gt;</b> - найденная запись;
     */
    @Query("SELECT * FROM tbl_lock WHERE id = :id")
    Single<LockEntity> findLockById(final long id);

    /**
     * Выполняет поиск записей о блокировке, ИД которых не входят в указанные.
     * <br>
     * Возвращаемое значение:
     * <br>- <b>Single&lt;List&lt;LockEntity&gt;&gt;</b> - список найденных записей
     * о блокировке, считанных из кэша.
     */
    @Query("SELECT * FROM tbl_lock WHERE id NOT IN (:ids)")
    Single<List<LockEntity>> findLocksExcludeIds(final Collection<Long> ids);

    /**
     * Выполняет поиск записей о блокировке по указанным ИД.
     * <br>
     * Возвращаемое значение:
     * <br>- <b>Single&lt;List&lt;LockEntity&gt;&gt;</b> - список
     * найденных записей о блокировке, считанных из кэша.
     */
    @Query("SELECT * FROM tbl_lock WHERE id IN (:ids)")
    Single<List<LockEntity>> findLocksByIds(final Collection<Long> ids);

    /**
     * Удаляет все записи жизненного цикла приложения из базы данных.
     * <br>
     * Возвращаемое значение:
     * <br>- <b>Completable</b> - асинхронное уведомление об окончании операции;
     *
     * @see SecurityDao#deleteAllLocks()
     */
    @Query("DELETE FROM tbl_lifecycle")
    Completable deleteAllLifecycles();

    /**
     * Получает список всех записей жизненного цикла приложения из базы данных в виде списка.
     * <br>
     * Возвращаемое значение:
     * <br>- <b>Single&lt;List&lt;LifecycleEntity&gt;&gt;</b> - список всех записей
     * жизненного цикла приложения, считанных из кэша;
     */
    @Query("SELECT * FROM tbl_lifecycle")
    Single<List<LifecycleEntity>> getAllLifecycles();

    /**
     * Вставляет запись жизненного цикла приложения.
     * <b>Аргументы:</b>
     * <ul>
     * <li>{@code entity} - целевая сущность для вставки.</li>
     * </ul><br>
     * Возвращаемое значение:
     * <br>- <b>Single&lt;Long&gt;</b> - целочисленный идентификатор,
     * присвоенный вставленной записи;
     */
    @Insert
    Single<Long> insert(final LifecycleEntity entity);

    /**
     * Вставляет запись жизненного цикла приложения. Заменяет существующую запись, если она есть.
     * <b>Аргументы:</b>
     * <ul>
     * <li>{@code entity} - целевая сущность для вставки.</li>
     * </ul><br>
     * Возвращаемое значение:
     * <br>- <b>Single&lt;Long&gt;</b> - целочисленный идентификатор,
     * присвоенный вставленной записи;
     */
    @Insert(onConflict = REPLACE)
    Single<Long> insertOrReplace(final LifecycleEntity entity);

    /**
     * Получает количество записей о блокировке в базе данных.
     * <br>
     * Возвращаемое значение:
     * <br>- <b>Single&lt;Integer&gt;</b> - целочисленное количество записей
     * находящихся в базе данных;
     */
    @Query("SELECT COUNT(*) FROM tbl_lock")
    Single<Integer> getLockCount();

    /**
     * Получает количество записей жизненного цикла приложения в базе данных.
     * <br>
     * Возвращаемое значение:
     * <br>- <b>Single&lt;Integer&gt;</b> - целочисленное количество записей
     * находящихся в базе данных;
     */
    @Query("SELECT COUNT(*) FROM tbl_lifecycle")
    Single<Integer> getLifecycleCount();

    /**
     * Вставляет учётные данные пользователя.
     * <b>Аргументы:</b>
     * <ul>
     * <li>{@code entity} - целевая сущность для вставки.</li>
     * </ul><br>
     * Возвращаемое значение:
     * <br>- <b>Single&lt;Long&gt;</b> - целочисленный идентификатор,
     * присвоенный вставленной записи;
     */
    @Insert
    Single<Long> insert(final CredentialsEntity entity);

    /**
     * Вставляет учётные данные пользователя. Заменяет существующую запись, если она есть.
     * <b>Аргументы:</b>
     * <ul>
     * <li>{@code entity} - целевая сущность для вставки.</li>
     * </ul><br>
     * Возвращаемое значение:
     * <br>- <b>Single&lt;Long&gt;</b> - целочисленный идентификатор,
     * присвоенный вставленной записи;
     */
    @Insert(onConflict = REPLACE)
    Single<Long> insertOrReplace(final CredentialsEntity entity);

    /**
     * Удаляет все учётные данные пользователя из базы данных.
     * <br>
     * Возвращаемое значение:
     * <br>- <b>Completable</b> - асинхронное уведомление об окончании операции;
     *
     * @see SecurityDao#deleteAllLocks()
     */
    @Query("DELETE FROM tbl_credentials")
    Completable deleteAllCredentials();

    /**
     * Получает учётные данные пользователя из базы данных в виде списка.
     * <br>
     * Возвращаемое значение:
     * <br>- <b>Single&lt;List&lt;CredentialsEntity&gt;&gt;</b> — список записей
     * учётных данных, считанных из кэша;
     */
    @Query("SELECT * FROM tbl_credentials")
    Single<List<CredentialsEntity>> getAllCredentials();

    /**
     * Получает количество записей учётных данных пользователя, находящихся в БД.
     * <br>
     * Возвращаемое значение:
     * <br>- <b>Single&lt;Integer&gt;</b> — количество записей;
     */
    @Query("SELECT COUNT(*) FROM tbl_credentials")
    Single<Integer> getCredentialsCount();

    /**
     * Получает записи о снятии блокировки по заданным параметрам.
     * <br>
     * Возвращаемое значение:
     * <br>- <b>Single&lt;List&lt;LockoutEntity&gt;&gt;</b> — список найденных записей;
     */
    @Query("SELECT * FROM tbl_lockout WHERE scope = :scope AND input_type = :inputType")
    Single<List<LockoutEntity>> findLockoutsByScope(LockScope scope, LockInputType inputType);

    /**
     * Получает все записи о снятии блокировки.
     * <br>
     * Возвращаемое значение:
     * <br>- <b>Single&lt;List&lt;LockoutEntity&gt;&gt;</b> — список всех записей;
     */
    @Query("SELECT * FROM tbl_lockout")
    Single<List<LockoutEntity>> getAllLockouts();

    /**
     * Удаляет все записи о снятии блокировки.
     * <br>
     * Возвращаемое значение:
     * <br>- <b>Completable</b> — асинхронное уведомление об окончании операции;
     */
    @Query("DELETE FROM tbl_lockout")
    Completable deleteAllLockouts();

    /**
     * This is the only write for the lockout table, so a row with the same key is always
     * overwritten and never rejected. Emits the row id of the written row.
     */
    @Insert(onConflict = REPLACE)
    Single<Long> insertOrReplace(final LockoutEntity entity);
}
