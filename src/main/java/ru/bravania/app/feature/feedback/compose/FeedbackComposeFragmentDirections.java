/*
 * Supplies the navigation directions for the feedback compose screen; its one action takes no
 * arguments and only names the action id that leads to the log settings screen.
 */
package ru.bravania.app.feature.feedback.compose;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.bravania.app.feature.feedback.R;

public class FeedbackComposeFragmentDirections {
  private FeedbackComposeFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionFeedbackComposeFragmentToFeedbackLogSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_feedbackComposeFragment_to_feedbackLogSettingsFragment);
  }
}
