/*
 * Holds typed references to the views of the feedback reply layout and to the
 * FeedbackReplyViewModel it binds to. Each static inflate or bind overload ends in ViewDataBinding
 * with the fragment_feedback_reply layout id. The concrete binding created there fills the final
 * view fields through the protected constructor, and setViewModel, implemented by that subclass,
 * stores the model in mViewModel.
 */
package ru.bravania.app.feature.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import ru.bravania.app.feature.feedback.reply.FeedbackReplyViewModel;
import ru.bravania.app.feature.feedback.R;

/**
 * Abstract so that the layout-specific subclass supplies setViewModel and the code that pushes
 * view model values into these views.
 */
public abstract class FragmentFeedbackReplyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox attachCheckBox;

  @NonNull
  public final ImageButton attachFiles;

  @NonNull
  public final TextView attachLogsDescr;

  @NonNull
  public final ConstraintLayout attachLogsLayout;

  @NonNull
  public final GridView feedbackGridView;

  @NonNull
  public final TextInputEditText replyEditText;

  @NonNull
  public final TextInputLayout replyInput;

  @NonNull
  public final ImageButton sendFeedback;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Bindable, so changing it can be announced to observers; it is null until setViewModel stores a
   * value.
   */
  @Bindable
  protected FeedbackReplyViewModel mViewModel;

  /**
   * The local field count tells the base class how many observable values the subclass tracks; the
   * nine views follow in a fixed order that the subclass must match.
   */
  protected FragmentFeedbackReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox attachCheckBox,
      ImageButton attachFiles,
      TextView attachLogsDescr,
      ConstraintLayout attachLogsLayout,
      GridView feedbackGridView,
      TextInputEditText replyEditText,
      TextInputLayout replyInput,
      ImageButton sendFeedback,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachCheckBox = attachCheckBox;
    this.attachFiles = attachFiles;
    this.attachLogsDescr = attachLogsDescr;
    this.attachLogsLayout = attachLogsLayout;
    this.feedbackGridView = feedbackGridView;
    this.replyEditText = replyEditText;
    this.replyInput = replyInput;
    this.sendFeedback = sendFeedback;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable FeedbackReplyViewModel viewModel);

  @Nullable
  public FeedbackReplyViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; root provides layout parameters, and attachToRoot chooses
   * whether the new tree is added to it.
   */
  @NonNull
  public static FragmentFeedbackReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads accept an explicit binding component and pass it straight to
   * inflateInternal.
   */
  @NonNull
  @Deprecated
  public static FragmentFeedbackReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFeedbackReplyBinding>inflateInternal(inflater, R.layout.fragment_feedback_reply, root, attachToRoot, component);
  }

  /**
   * No parent is given and nothing is attached, so the caller adds binding.getRoot() to its
   * container.
   */
  @NonNull
  public static FragmentFeedbackReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFeedbackReplyBinding>inflateInternal(inflater, R.layout.fragment_feedback_reply, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from fragment_feedback_reply, using the default component.
   */
  @NonNull
  public static FragmentFeedbackReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackReplyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFeedbackReplyBinding)bind(component, view, R.layout.fragment_feedback_reply);
  }
}
