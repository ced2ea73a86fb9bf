/*
 * Declares the view fields and the view model slot of the feedback inbox layout, along with the
 * static entry points that create a binding for it. The inflate overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which inflate
 * R.layout.fragment_feedback_inbox through inflateInternal. bind does the same for a view that is
 * already inflated. FragmentFeedbackInboxBindingImpl supplies setViewModel, which stores into
 * mViewModel and schedules a rebind.
 */
package ru.bravania.app.feature.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.bravania.app.feature.feedback.R;
import ru.bravania.app.feature.feedback.inbox.FeedbackInboxViewModel;

/**
 * This class holds all View Bindings for the {@code fragment_feedback_inbox}
 * layout file.
 */
public abstract class FragmentFeedbackInboxBinding extends ViewDataBinding {
  // Views
  @NonNull
  public final ImageButton logSettings;
  @NonNull
  public final FloatingActionButton newIssue;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final ImageButton refresh;
  @NonNull
  public final Toolbar toolbar;
  /**
   * Read by getViewModel and written only by the subclass's setViewModel.
   */
  @Bindable
  protected FeedbackInboxViewModel mViewModel;

  /**
   * _localFieldCount is the number of LiveData slots the subclass observes. The view arguments
   * fill the public final fields and cannot change afterwards.
   */
  protected FragmentFeedbackInboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton logSettings, FloatingActionButton newIssue, RecyclerView recyclerView,
      ImageButton refresh, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logSettings = logSettings;
    this.newIssue = newIssue;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable FeedbackInboxViewModel viewModel);

  public @Nullable FeedbackInboxViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFeedbackInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, and attachToRoot decides whether the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFeedbackInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFeedbackInboxBinding>inflateInternal(inflater, R.layout.fragment_feedback_inbox, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFeedbackInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFeedbackInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentFeedbackInboxBinding>inflateInternal(inflater, R.layout.fragment_feedback_inbox, null, false, component);
  }

  @NonNull
  public static FragmentFeedbackInboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFeedbackInboxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_feedback_inbox, the layout id bind is
    // keyed on.
    return (FragmentFeedbackInboxBinding)bind(component, view, R.layout.fragment_feedback_inbox);
  }
}
