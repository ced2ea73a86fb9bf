/*
 * Passes trunk description, instruction status and share-link calls through to TrunkRepository,
 * moving each result onto the injected scheduler with observeOn. Only getLinkExpiration is
 * computed here: it reads the current time from TimeProvider and never touches the repository. No
 * state is kept between calls, so the methods can be called in any order.
 */
package ru.bravania.sdk.trunk.domain

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import ru.bravania.lib.time.TimeProvider
import ru.bravania.sdk.trunk.domain.model.ItemTrunkLink
import ru.bravania.sdk.trunk.domain.model.TrunkInstruction
import ru.bravania.sdk.trunk.domain.model.TrunkLink
import ru.bravania.sdk.trunk.domain.model.TrunkLinkExpiration
import java.util.concurrent.TimeUnit

internal class TrunkInteractorImpl(
    private val repository: TrunkRepository,
    private val timeProvider: TimeProvider,
    private val scheduler: Scheduler
) : TrunkInteractor {
    override fun saveDescription(deviceId: Long, description: String): Completable {
        // observeOn only moves where results are delivered; the repository's own work stays
        // wherever the repository schedules it.
        return repository.setDescription(deviceId, description).observeOn(scheduler)
    }

    override fun getDescription(deviceId: Long): Single<String> {
        return repository.getDescription(deviceId).observeOn(scheduler)
    }

    override fun setInstructionStatus(status: TrunkInstruction): Completable {
        return repository.setInstructionStatus(status).observeOn(scheduler)
    }

    override fun getInstructionStatus(): Single<TrunkInstruction> {
        return repository.getInstructionStatus().observeOn(scheduler)
    }

    override fun generateLink(deviceId: Long, trunkLink: TrunkLink): Single<ItemTrunkLink> {
        return repository.generateLink(deviceId, trunkLink).observeOn(scheduler)
    }

    override fun getExistingLink(deviceId: Long): Single<ItemTrunkLink> {
        return repository.getExistingLink(deviceId).observeOn(scheduler)
    }

    override fun deleteLink(deviceId: Long): Completable {
        return repository.deleteLink(deviceId).observeOn(scheduler)
    }

    /**
     * The window starts now and ends 30 days later. The span is 2,592,000,000 ms, so the end is
     * right only if getNow returns epoch milliseconds.
     */
    override fun getLinkExpiration(): TrunkLinkExpiration {
        val now = timeProvider.getNow()
        val thirtyDaysTime = TimeUnit.DAYS.toMillis(30)

        return TrunkLinkExpiration(
            begin = now,
            end = now + thirtyDaysTime
        )
    }

    override fun getTrunkLinkLocal(deviceId: Long): Single<ItemTrunkLink> =
        repository.getTrunkLinkLocal(deviceId).observeOn(scheduler)
}
