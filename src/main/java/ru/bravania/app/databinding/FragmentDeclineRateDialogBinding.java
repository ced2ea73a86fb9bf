/*
 * Declares the binding for the sheet shown after declining to rate: public fields for the close
 * button, the content layout and the feedback button, a bindable RateAppViewModel, and static
 * factories. Each inflate overload ends in inflateInternal with the fragment_decline_rate_dialog
 * layout, and each bind overload ends in ViewDataBinding.bind. The concrete subclass supplies
 * setViewModel and looks up the views.
 */
package ru.bravania.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

import ru.bravania.app.inapppopup.rate.RateAppViewModel;

/**
 * Binding for the sheet shown after declining to rate: write feedback, or close.
 */
public abstract class FragmentDeclineRateDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final MaterialButton feedbackButton;

  /**
   * Holds the model last passed to setViewModel. It is null until that call, and getViewModel
   * returns it unchanged.
   */
  @Bindable
  protected RateAppViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The three views arrive already cast and
   * are kept in the final fields above.
   */
  protected FragmentDeclineRateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton closeButton, ConstraintLayout content, MaterialButton feedbackButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.content = content;
    this.feedbackButton = feedbackButton;
  }

  public abstract void setViewModel(@Nullable RateAppViewModel viewModel);

  @Nullable
  public RateAppViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDeclineRateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the library's default DataBindingComponent on to the deprecated overload, which hands
    // it to inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeclineRateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeclineRateDialogBinding>inflateInternal(inflater, ru.bravania.app.R.layout.fragment_decline_rate_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeclineRateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeclineRateDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy.
    return ViewDataBinding.<FragmentDeclineRateDialogBinding>inflateInternal(inflater, ru.bravania.app.R.layout.fragment_decline_rate_dialog, null, false, component);
  }

  public static FragmentDeclineRateDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeclineRateDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view already inflated from this layout. The base ViewDataBinding result is cast to
    // this type.
    return (FragmentDeclineRateDialogBinding)bind(component, view, ru.bravania.app.R.layout.fragment_decline_rate_dialog);
  }
}
