/*
 * Gives typed access to the single image view of the fragment_feedback_view_attach layout; unlike
 * the other bindings in this package, it declares no view model. All static inflate and bind
 * overloads go through ViewDataBinding with that layout id. The concrete binding that comes back
 * fills feedbackViewAttachImage through the protected constructor.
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
import com.facebook.drawee.view.SimpleDraweeView;
import ru.bravania.app.feature.feedback.R;

public abstract class FragmentFeedbackViewAttachBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView feedbackViewAttachImage;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and the subclass
   * passes 0.
   */
  protected FragmentFeedbackViewAttachBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView feedbackViewAttachImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackViewAttachImage = feedbackViewAttachImage;
  }

  /**
   * root provides layout parameters, and attachToRoot decides whether the new tree is added to it.
   */
  @NonNull
  public static FragmentFeedbackViewAttachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit binding component instead of the default one.
   */
  @NonNull
  @Deprecated
  public static FragmentFeedbackViewAttachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFeedbackViewAttachBinding>inflateInternal(inflater, R.layout.fragment_feedback_view_attach, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller must attach binding.getRoot() itself.
   */
  @NonNull
  public static FragmentFeedbackViewAttachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackViewAttachBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFeedbackViewAttachBinding>inflateInternal(inflater, R.layout.fragment_feedback_view_attach, null, false, component);
  }

  /**
   * For a view tree that was already inflated from fragment_feedback_view_attach.
   */
  @NonNull
  public static FragmentFeedbackViewAttachBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackViewAttachBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFeedbackViewAttachBinding)bind(component, view, R.layout.fragment_feedback_view_attach);
  }
}
