/*
 * Gives fragments the feedback component; the cast throws ClassCastException in any other
 * activity.
 */
package ru.bravania.app.feature.feedback

import androidx.fragment.app.FragmentActivity

val FragmentActivity.feedbackFeatureComponent: FeedbackFeatureComponent
    get() = (this as FeedbackFeatureActivity).featureComponent
