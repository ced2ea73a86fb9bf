/*
 * Abstract binding for the attachment viewer layout, exposing its container, a ViewPager2 pager
 * and a toolbar, with no bindable variables. Every inflate and bind helper targets
 * fragment_feedback_attach. The overloads without a component use the default binding component,
 * and the deprecated ones accept one directly.
 */
package ru.bravania.app.feature.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import ru.bravania.app.feature.feedback.R;

public abstract class FragmentFeedbackAttachBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout feedbackViewAttachContainer;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the three views mapped by the subclass as final fields. _localFieldCount is the number
   * of observed fields and is passed straight to ViewDataBinding.
   */
  protected FragmentFeedbackAttachBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout feedbackViewAttachContainer, ViewPager2 pager,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackViewAttachContainer = feedbackViewAttachContainer;
    this.pager = pager;
    this.toolbar = toolbar;
  }

  /**
   * Pass attachToRoot false when a fragment or adapter will add the view itself; root is then used
   * only for layout parameters.
   */
  @NonNull
  public static FragmentFeedbackAttachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackAttachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFeedbackAttachBinding>inflateInternal(inflater, R.layout.fragment_feedback_attach, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFeedbackAttachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackAttachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is created without container layout parameters.
    return ViewDataBinding.<FragmentFeedbackAttachBinding>inflateInternal(inflater, R.layout.fragment_feedback_attach, null, false, component);
  }

  @NonNull
  public static FragmentFeedbackAttachBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackAttachBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_feedback_attach.
    return (FragmentFeedbackAttachBinding)bind(component, view, R.layout.fragment_feedback_attach);
  }
}
