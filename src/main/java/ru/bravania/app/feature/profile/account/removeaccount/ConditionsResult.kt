package ru.bravania.app.feature.profile.account.removeaccount

/**
 * Whether the account may be removed: it needs a confirmed e-mail (where the confirmation goes)
 * and no devices left.
 */
sealed class ConditionsResult

object ConditionsVerified : ConditionsResult()

object EmailConditionFailed : ConditionsResult()

object DevicesConditionFailed : ConditionsResult()

object AllConditionsFailed : ConditionsResult()

/** The conditions are not known (not loaded). */
object Unexpected : ConditionsResult()
