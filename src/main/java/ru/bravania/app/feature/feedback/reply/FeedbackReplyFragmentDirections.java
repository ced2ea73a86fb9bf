/*
 * Gives the reply screen's one outgoing action, to log settings, as an id-only NavDirections with
 * no arguments for a NavController to follow.
 */
package ru.bravania.app.feature.feedback.reply;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.bravania.app.feature.feedback.R;

public class FeedbackReplyFragmentDirections {
  private FeedbackReplyFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionFeedbackReplyFragmentToFeedbackLogSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_feedbackReplyFragment_to_feedbackLogSettingsFragment);
  }
}
