/*
 * Builds the navigation actions that leave the chat screen. Each static method wraps its argument
 * in a NavDirections object that pairs an action id with a Bundle built on request. A null
 * argument is rejected when the action is constructed, so a bad call fails at the call site rather
 * than in the destination's argument parsing.
 */
package ru.bravania.app.feature.feedback.chat;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.bravania.app.feature.feedback.R;

/**
 * From a ticket's chat to the reply and to its attachments.
 */
public class FeedbackChatFragmentDirections {
  /**
   * Not instantiable; only the static factories are meant to be used.
   */
  private FeedbackChatFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionFeedbackChatFragmentToFeedbackReplyFragment(@NonNull String key) {
    return new ActionFeedbackChatFragmentToFeedbackReplyFragment(key);
  }

  @NonNull
  public static NavDirections actionFeedbackChatFragmentToFeedbackAttachFragment(@NonNull String[] urls) {
    return new ActionFeedbackChatFragmentToFeedbackAttachFragment(urls);
  }

  private static final class ActionFeedbackChatFragmentToFeedbackReplyFragment implements NavDirections {
    private final String key;

    /**
     * The key stored here under "key" is the value the reply screen reads back.
     */
    private ActionFeedbackChatFragmentToFeedbackReplyFragment(@NonNull String key) {
      if (key == null) {
        throw new IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.");
      }
      this.key = key;
    }

    @Override
    public int getActionId() {
      return R.id.action_feedbackChatFragment_to_feedbackReplyFragment;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      // Builds a new Bundle on every call, so a caller that modifies one does not affect later
      // calls.
      Bundle __result = new Bundle();
      __result.putString("key", key);
      return __result;
    }
  }

  private static final class ActionFeedbackChatFragmentToFeedbackAttachFragment implements NavDirections {
    private final String[] urls;

    private ActionFeedbackChatFragmentToFeedbackAttachFragment(@NonNull String[] urls) {
      if (urls == null) {
        throw new IllegalArgumentException("Argument \"urls\" is marked as non-null but was passed a null value.");
      }
      this.urls = urls;
    }

    @Override
    public int getActionId() {
      return R.id.action_feedbackChatFragment_to_feedbackAttachFragment;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Stored under "urls", the same key that FeedbackAttachFragmentArgs.fromBundle requires.
      __result.putStringArray("urls", urls);
      return __result;
    }
  }
}
