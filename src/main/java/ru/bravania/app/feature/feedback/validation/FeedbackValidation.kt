package ru.bravania.app.feature.feedback.validation

/** Whether a field of a feedback message may be sent. */
sealed class FeedbackValidation

object FeedbackValidationOk : FeedbackValidation()

/** The field is empty (or only blanks). */
object FeedbackValidationEmpty : FeedbackValidation()
