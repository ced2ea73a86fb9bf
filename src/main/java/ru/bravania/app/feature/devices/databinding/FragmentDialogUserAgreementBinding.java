/*
 * Gives typed access to the user agreement dialog layout: accept, decline and cancel buttons, a
 * divider, a progress container with its ProgressBar, a FrameLayout named webLayout, and a
 * bindable UserAgreementViewModel. A concrete subclass implements setViewModel, and getViewModel
 * returns the model last set, or null before any. All the inflate and bind overloads resolve to
 * fragment_dialog_user_agreement. They use the default binding component unless one is passed.
 */
package ru.bravania.app.feature.devices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.devices.R;
import ru.bravania.app.feature.devices.agreement.UserAgreementViewModel;

public abstract class FragmentDialogUserAgreementBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so it refers to the same view
   * for the life of the binding.
   */
  public final AppCompatButton acceptBtn;

  public final AppCompatButton cancelBtn;

  public final AppCompatButton declineBtn;

  public final View divider;

  public final ConstraintLayout progress;

  public final ProgressBar progressBar;

  public final FrameLayout webLayout;

  @Bindable
  protected UserAgreementViewModel mViewModel;

  /**
   * Arguments follow the field order. The three buttons share a type, so swapping two of them
   * would still compile but bind the wrong views.
   */
  protected FragmentDialogUserAgreementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton acceptBtn, AppCompatButton cancelBtn,
      AppCompatButton declineBtn, View divider, ConstraintLayout progress, ProgressBar progressBar,
      FrameLayout webLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptBtn = acceptBtn;
    this.cancelBtn = cancelBtn;
    this.declineBtn = declineBtn;
    this.divider = divider;
    this.progress = progress;
    this.progressBar = progressBar;
    this.webLayout = webLayout;
  }

  public abstract void setViewModel(UserAgreementViewModel viewModel);

  public UserAgreementViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentDialogUserAgreementBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogUserAgreementBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout params, and the caller adds the view
    // where it is needed.
    return ViewDataBinding.<FragmentDialogUserAgreementBinding>inflateInternal(inflater, R.layout.fragment_dialog_user_agreement, root, attachToRoot, component);
  }

  public static FragmentDialogUserAgreementBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogUserAgreementBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentDialogUserAgreementBinding>inflateInternal(inflater, R.layout.fragment_dialog_user_agreement, null, false, component);
  }

  public static FragmentDialogUserAgreementBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogUserAgreementBinding bind(View view, Object component) {
    // The cast holds only when view is the root of an inflated fragment_dialog_user_agreement
    // layout.
    return (FragmentDialogUserAgreementBinding)bind(component, view, R.layout.fragment_dialog_user_agreement);
  }
}
