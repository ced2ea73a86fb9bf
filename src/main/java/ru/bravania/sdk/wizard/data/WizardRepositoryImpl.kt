/*
 * Saves the wizard's last node as one converted string under a single key and restores it. When
 * nothing is stored or conversion fails, it falls back to a new NodeIntro.
 */
package ru.bravania.sdk.wizard.data

import ru.bravania.lib.log.SLog
import ru.bravania.sdk.wizard.domain.WizardRepository
import ru.bravania.sdk.wizard.domain.model.Node
import ru.bravania.sdk.wizard.domain.model.NodeIntro

internal class WizardRepositoryImpl(
    private val storage   : WizardStorage,
    private val nodeConverter: NodeConverter,
) : WizardRepository {

    companion object {
        private const val KEY_LAST = "key_last"
        private const val TAG = "WizardRepository"
    }

    override fun saveLast(node: Node): Boolean =
        runCatching {
            // runCatching turns converter or storage errors into false.
            storage.set(KEY_LAST, nodeConverter.convertToValue(node))
        }.getOrDefault(false)

    override fun getLast(): Node =
        storage.get(KEY_LAST).let { value ->
            if (value.isEmpty()) NodeIntro() else {
                try {
                    // Unreadable stored data is logged and sends the wizard back to the intro.
                    nodeConverter.convertToModel(value)
                } catch (e: Throwable) {
                    SLog.e(TAG, "[getLast] failed: %s", e)
                    NodeIntro()
                }
            }
        }
}
