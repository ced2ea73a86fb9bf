package ru.bravania.sdk.security.domain

import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

import java.nio.ByteBuffer

import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.strings.getSha256
import ru.bravania.sdk.common.util.encodeBase64ToString
import ru.bravania.sdk.security.domain.model.Lock
import ru.bravania.sdk.security.domain.model.LockDisabled
import ru.bravania.sdk.security.domain.model.LockEnabled
import ru.bravania.sdk.security.domain.model.LockInputFingerprint
import ru.bravania.sdk.security.domain.model.LockInputHasContent
import ru.bravania.sdk.security.domain.model.LockInputPassword
import ru.bravania.sdk.security.domain.model.LockInputPattern
import ru.bravania.sdk.security.domain.model.LockInputPin
import ru.bravania.sdk.security.domain.model.LockInputType
import ru.bravania.sdk.security.domain.model.LockInputUnlocker
import ru.bravania.sdk.security.domain.model.LockPassword
import ru.bravania.sdk.security.domain.model.LockPattern
import ru.bravania.sdk.security.domain.model.LockPin
import ru.bravania.sdk.security.domain.model.LockScope
import ru.bravania.sdk.security.domain.model.PatternPath
import ru.bravania.sdk.security.domain.model.SecurityState

private const val TAG = "SecurityInteractor"

private const val ID_SCHEDULE_LOCK = 1

/**
 * Выполняет проверку ключ разблокировки
 * (пароль / пин-код / паттерн / сравнивает результат сканирования отпечатка)
 */
private fun LockInputUnlocker.open(lock: LockEnabled): Boolean {
    return when (this) {
        is LockInputHasContent -> getHash(this) == lock.hash
        is LockInputFingerprint -> this.accessGranted
        else -> throw IllegalStateException("unexpected lockInput: $this")
    }
}

/**
 * Возвращает параметры жизненного цикла и блокировки для заданного скоупа
 */
private fun readLifecycleLock(repository: SecurityRepository,
                              scope: LockScope): Single<LifecycleLock> {
    return repository.readLifecycle()
            .zipWith(readLock(repository, scope),
                    BiFunction<Lifecycle, Lock, LifecycleLock> { lifecycle, lock -> LifecycleLock(lifecycle, lock) })
}

/**
 * Читает из хранилища параметры блокировки приложения и данные пользователя.
 * Если для фичи нет параметров блокировки, используются запасные параметры от пользователя.
 */
private fun readLock(repository: SecurityRepository, scope: LockScope): Single<Lock> {
    return Single.defer {
        when (scope) {
            LockScope.APP -> repository.readLock()
            LockScope.FEATURE -> {
                repository.readLock().flatMap {
                    when (it) {
                        is LockEnabled -> Single.just(it)
                        is LockDisabled -> repository.readCredentials()
                                .map { credentials ->
                                    LockPassword(credentials.passwordHash, false)
                                }
                    }
                }
            }
        }
    }
}

/**
 * Преобразует введённый ключ разблокировки в хранимую блокировку с хэшем ключа
 */
private fun mapToDomain(lock: LockInputHasContent, useFingerprint: Boolean): Lock {
    return when (lock) {
        is LockInputPin -> LockPin(getSha256(lock.pin), useFingerprint)
        is LockInputPattern -> LockPattern(getSha256(getBase64(lock.pattern)), useFingerprint)
        is LockInputPassword -> LockPassword(getSha256(lock.password), useFingerprint)
    }
}

/**
 * Возвращает тип введённого ключа разблокировки
 */
private fun mapToLockInputType(input: LockInputUnlocker): LockInputType {
    return when (input) {
        is LockInputPin -> LockInputType.PIN
        is LockInputPattern -> LockInputType.PATTERN
        is LockInputPassword -> LockInputType.PASSWORD
        is LockInputFingerprint -> LockInputType.FINGERPRINT
        else -> {
            throw IllegalStateException("unexpected input: $input")
        }
    }
}

/**
 * Возвращает хэш-строку (sha-256), представляющий введенный пользователем ключ разблокировки
 */
private fun getHash(hash: LockInputHasContent): String {
    return when (hash) {
        is LockInputPin -> getSha256(hash.pin)
        is LockInputPattern -> getSha256(getBase64(hash.pattern))
        is LockInputPassword -> getSha256(hash.password)
    }
}

private fun getBase64(path: PatternPath): String {
    val buffer = ByteBuffer.allocate(path.path.size * 2 * Int.SIZE_BYTES)
    path.path.forEach { cell -> buffer.putInt(cell.row).putInt(cell.column) }
    return buffer.array().encodeBase64ToString()
}

private fun publish(subject: BehaviorSubject<SecurityState>, state: SecurityState) {
    val value = subject.value
    if (value == state) {
        SLog.w(TAG, "[publish] skip; same state: %s", state)
        return
    }
    SLog.i(TAG, "[publish] %s <= %s", state, value)
    subject.onNext(state)
}

private fun LockEnabled.copy(useFingerprint: Boolean): LockEnabled {
    return when (this) {
        is LockPin -> copy(useFingerprint = useFingerprint)
        is LockPattern -> copy(useFingerprint = useFingerprint)
        is LockPassword -> copy(useFingerprint = useFingerprint)
    }
}

@Deprecated("delete with openCompat function")
private fun LockInputPattern.getDeprecatedHash(): String {
    return getSha256(pattern.getDeprecatedBase64())
}

@Deprecated("delete with openCompat function")
private fun PatternPath.getDeprecatedBase64(): String {
    val buffer = ByteBuffer.allocate(path.size * Int.SIZE_BYTES)
    path.forEach { cell -> buffer.putInt(cell.row + cell.column) }
    return buffer.array().encodeBase64ToString()
}
