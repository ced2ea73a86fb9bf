/*
 * Builds the navigation actions that leave the inbox. The compose and log settings actions carry
 * no arguments, so they are plain ActionOnlyNavDirections holding only an action id. The chat
 * action wraps a ticket's key and summary. A NavController reads getActionId to choose the
 * destination and getArguments for the bundle the chat screen receives.
 */
package ru.bravania.app.feature.feedback.inbox;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.bravania.app.feature.feedback.R;

/**
 * From the inbox to a new message, a ticket's chat and the log settings.
 */
public class FeedbackInboxFragmentDirections {
  /**
   * Private, because only the static factories are meant to be used.
   */
  private FeedbackInboxFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionFeedbackInboxFragmentToFeedbackComposeFragment() {
    return new ActionOnlyNavDirections(R.id.action_feedbackInboxFragment_to_feedbackComposeFragment);
  }

  @NonNull
  public static NavDirections actionFeedbackInboxFragmentToFeedbackChatFragment(@NonNull String key,
      @NonNull String summary) {
    return new ActionFeedbackInboxFragmentToFeedbackChatFragment(key, summary);
  }

  @NonNull
  public static NavDirections actionFeedbackInboxFragmentToFeedbackLogSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_feedbackInboxFragment_to_feedbackLogSettingsFragment);
  }

  /**
   * Holds the chat screen's two arguments; the constructor rejects null, so the bundle always
   * carries both strings.
   */
  private static final class ActionFeedbackInboxFragmentToFeedbackChatFragment implements NavDirections {
    private final String key;

    private final String summary;

    private ActionFeedbackInboxFragmentToFeedbackChatFragment(@NonNull String key, @NonNull String summary) {
      if (key == null) {
        throw new IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.");
      }
      if (summary == null) {
        throw new IllegalArgumentException("Argument \"summary\" is marked as non-null but was passed a null value.");
      }
      this.key = key;
      this.summary = summary;
    }

    @Override
    public int getActionId() {
      return R.id.action_feedbackInboxFragment_to_feedbackChatFragment;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      // The bundle keys "key" and "summary" must match the argument names declared for the chat
      // destination, or that screen will not find them.
      Bundle __result = new Bundle();
      __result.putString("key", key);
      __result.putString("summary", summary);
      return __result;
    }
  }
}
