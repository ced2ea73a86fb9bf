/*
 * Contract for asynchronously producing the feedback description as a single string.
 */
package ru.bravania.sdk.feedback.domain

import io.reactivex.Single

interface FeedbackDescriptionProvider {
    fun getDescription(): Single<String>
}
