/*
 * Scope under which AgreementSdkComponent keeps a single AgreementInteractor.
 */
package ru.bravania.sdk.agreement

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AgreementSdkScope
