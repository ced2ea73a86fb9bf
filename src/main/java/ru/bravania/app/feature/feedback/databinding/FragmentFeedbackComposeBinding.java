/*
 * Holds typed references to the views of the feedback compose layout and to the view model that
 * layout binds to. Each static inflate or bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the fragment_feedback_compose layout id. The concrete subclass
 * returned there fills the final view fields through the protected constructor. Callers then pass
 * a FeedbackComposeViewModel to setViewModel, which the subclass implements and which stores it in
 * mViewModel.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import ru.bravania.app.feature.feedback.compose.FeedbackComposeViewModel;
import ru.bravania.app.feature.feedback.R;

/**
 * Abstract so that the layout-specific subclass supplies setViewModel and the expression code; the
 * view fields here are fixed once construction ends.
 */
public abstract class FragmentFeedbackComposeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox attachCheckBox;

  @NonNull
  public final ImageButton attachFiles;

  @NonNull
  public final TextView attachLogsDescr;

  @NonNull
  public final ConstraintLayout attachLogsLayout;

  @NonNull
  public final AppCompatTextView attachLogsTitle;

  @NonNull
  public final TextInputEditText composeEditText;

  @NonNull
  public final TextInputLayout feedbackComposeHeader;

  @NonNull
  public final TextInputLayout feedbackComposeText;

  @NonNull
  public final GridView feedbackGridView;

  @NonNull
  public final TextInputEditText headerEditText;

  @NonNull
  public final ImageButton sendFeedback;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Marked bindable so a change to it can be announced to observers; it stays null until
   * setViewModel runs with a value.
   */
  @Bindable
  protected FeedbackComposeViewModel mViewModel;

  /**
   * The base constructor receives the binding component, the root view and the number of
   * observable fields the subclass watches before the twelve view references are stored.
   */
  protected FragmentFeedbackComposeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox attachCheckBox,
      ImageButton attachFiles,
      TextView attachLogsDescr,
      ConstraintLayout attachLogsLayout,
      AppCompatTextView attachLogsTitle,
      TextInputEditText composeEditText,
      TextInputLayout feedbackComposeHeader,
      TextInputLayout feedbackComposeText,
      GridView feedbackGridView,
      TextInputEditText headerEditText,
      ImageButton sendFeedback,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachCheckBox = attachCheckBox;
    this.attachFiles = attachFiles;
    this.attachLogsDescr = attachLogsDescr;
    this.attachLogsLayout = attachLogsLayout;
    this.attachLogsTitle = attachLogsTitle;
    this.composeEditText = composeEditText;
    this.feedbackComposeHeader = feedbackComposeHeader;
    this.feedbackComposeText = feedbackComposeText;
    this.feedbackGridView = feedbackGridView;
    this.headerEditText = headerEditText;
    this.sendFeedback = sendFeedback;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable FeedbackComposeViewModel viewModel);

  @Nullable
  public FeedbackComposeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; root supplies layout parameters, and attachToRoot decides
   * whether the inflated tree is added to it.
   */
  @NonNull
  public static FragmentFeedbackComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both deprecated overloads take an explicit binding component, which inflateInternal hands on
   * to the binding it creates.
   */
  @NonNull
  @Deprecated
  public static FragmentFeedbackComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFeedbackComposeBinding>inflateInternal(inflater, R.layout.fragment_feedback_compose, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add binding.getRoot() to a
   * container itself.
   */
  @NonNull
  public static FragmentFeedbackComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFeedbackComposeBinding>inflateInternal(inflater, R.layout.fragment_feedback_compose, null, false, component);
  }

  /**
   * Expects a view tree that was already inflated from fragment_feedback_compose and wraps it with
   * the default component.
   */
  @NonNull
  public static FragmentFeedbackComposeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackComposeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFeedbackComposeBinding)bind(component, view, R.layout.fragment_feedback_compose);
  }
}
