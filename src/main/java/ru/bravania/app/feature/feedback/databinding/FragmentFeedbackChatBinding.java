/*
 * Abstract binding for the feedback chat layout, exposing its RecyclerView, its refresh and
 * attachment buttons, the reply floating action button and the toolbar, plus a
 * FeedbackChatViewModel variable. The concrete subclass implements setViewModel. The static
 * inflate and bind helpers all resolve to fragment_feedback_chat and use the default binding
 * component unless a deprecated overload passes one.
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
import ru.bravania.app.feature.feedback.chat.FeedbackChatViewModel;

public abstract class FragmentFeedbackChatBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton refresh;

  @NonNull
  public final FloatingActionButton reply;

  @NonNull
  public final ImageButton showAttachments;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Kept on the base type so getViewModel can return it without the subclass; it stays null until
   * a view model is set.
   */
  @Bindable
  protected FeedbackChatViewModel mViewModel;

  /**
   * Receives the five views mapped by the subclass and keeps them as final fields, so they are
   * fixed for the life of the binding.
   */
  protected FragmentFeedbackChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ImageButton refresh, FloatingActionButton reply,
      ImageButton showAttachments, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.reply = reply;
    this.showAttachments = showAttachments;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable FeedbackChatViewModel viewModel);

  @Nullable
  public FeedbackChatViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself, as a fragment does when it returns its view.
   */
  @NonNull
  public static FragmentFeedbackChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFeedbackChatBinding>inflateInternal(inflater, R.layout.fragment_feedback_chat, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFeedbackChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<FragmentFeedbackChatBinding>inflateInternal(inflater, R.layout.fragment_feedback_chat, null, false, component);
  }

  @NonNull
  public static FragmentFeedbackChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_feedback_chat.
    return (FragmentFeedbackChatBinding)bind(component, view, R.layout.fragment_feedback_chat);
  }
}
