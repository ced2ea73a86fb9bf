package ru.bravania.sdk.wizard.domain

import ru.bravania.sdk.wizard.domain.model.Node

/**
 * Keeps the wizard's last step, so it resumes where it was left.
 */
interface WizardRepository {

    fun saveLast(node: Node): Boolean

    fun getLast(): Node
}
