/*
 * Base binding for the fragment_advice layout: it holds the description and title texts, the two
 * buttons and the bindable AdviceViewModel, and its static inflate and bind methods build an
 * instance from that layout. Each overload without a component passes DataBindingUtil's default
 * component to the one that takes it, and those component overloads are marked deprecated.
 */
package ru.bravania.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

import ru.bravania.app.inapppopup.advice.AdviceViewModel;

/**
 * Binding for the advice card: title and description of the advice type, with accept and dismiss buttons.
 */
public abstract class FragmentAdviceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView adviceDesc;

  @NonNull
  public final AppCompatTextView adviceTitle;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final MaterialButton positiveButton;

  /**
   * Written by setViewModel in the subclass; getViewModel returns it, null until one is set.
   */
  @Bindable
  protected AdviceViewModel mViewModel;

  /**
   * The four view fields are assigned once here; _localFieldCount tells ViewDataBinding how many
   * observed fields to track.
   */
  protected FragmentAdviceBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView adviceDesc, AppCompatTextView adviceTitle, MaterialButton negativeButton, MaterialButton positiveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adviceDesc = adviceDesc;
    this.adviceTitle = adviceTitle;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  public abstract void setViewModel(@Nullable AdviceViewModel viewModel);

  @Nullable
  public AdviceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAdviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAdviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated card is also added to root.
    return ViewDataBinding.<FragmentAdviceBinding>inflateInternal(inflater, ru.bravania.app.R.layout.fragment_advice, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAdviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root the inflater applies no parent layout params to the layout's root element.
    return ViewDataBinding.<FragmentAdviceBinding>inflateInternal(inflater, ru.bravania.app.R.layout.fragment_advice, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_advice.
   */
  public static FragmentAdviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAdviceBinding)bind(component, view, ru.bravania.app.R.layout.fragment_advice);
  }
}
