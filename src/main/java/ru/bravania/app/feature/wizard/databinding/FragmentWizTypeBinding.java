/*
 * Declares the typed view fields and the view model slot for the fragment_wiz_type layout, along
 * with static factories that inflate or bind that layout. The view fields are final and are filled
 * once, in the constructor, from views that the subclass locates. setViewModel is left abstract so
 * the subclass can record the change and request a rebind. Each overload without a component
 * passes DataBindingUtil's default component to its counterpart, and every path ends in
 * inflateInternal or bind with R.layout.fragment_wiz_type.
 */
package ru.bravania.app.feature.wizard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.wizard.R;
import ru.bravania.app.feature.wizard.steps.type.TypeViewModel;

public abstract class FragmentWizTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView beaconCheckbox;

  @NonNull
  public final ImageView beaconIcon;

  @NonNull
  public final ConstraintLayout beaconView;

  @NonNull
  public final AppCompatTextView deviceTypeTitle;

  @NonNull
  public final ImageView regBleCheckbox;

  @NonNull
  public final ImageView regBleIcon;

  @NonNull
  public final ConstraintLayout regBleView;

  @NonNull
  public final ImageView sigmodCheckbox;

  @NonNull
  public final ImageView sigmodIcon;

  @NonNull
  public final ConstraintLayout sigmodView;

  /**
   * Written by the subclass's setViewModel and returned as-is by getViewModel; it may be null.
   */
  @Bindable
  protected TypeViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass registers. The view arguments
   * are stored unchanged, in the order given.
   */
  protected FragmentWizTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView beaconCheckbox, ImageView beaconIcon, ConstraintLayout beaconView,
      AppCompatTextView deviceTypeTitle, ImageView regBleCheckbox, ImageView regBleIcon,
      ConstraintLayout regBleView, ImageView sigmodCheckbox, ImageView sigmodIcon,
      ConstraintLayout sigmodView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beaconCheckbox = beaconCheckbox;
    this.beaconIcon = beaconIcon;
    this.beaconView = beaconView;
    this.deviceTypeTitle = deviceTypeTitle;
    this.regBleCheckbox = regBleCheckbox;
    this.regBleIcon = regBleIcon;
    this.regBleView = regBleView;
    this.sigmodCheckbox = sigmodCheckbox;
    this.sigmodIcon = sigmodIcon;
    this.sigmodView = sigmodView;
  }

  @Nullable
  public TypeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable TypeViewModel viewModel);

  @NonNull
  public static FragmentWizTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same contract as LayoutInflater.inflate: with a parent and attachToRoot false, the parent
    // only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWizTypeBinding>inflateInternal(inflater, R.layout.fragment_wiz_type, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWizTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the inflated root gets no layout params from a
    // container.
    return ViewDataBinding.<FragmentWizTypeBinding>inflateInternal(inflater, R.layout.fragment_wiz_type, null, false, component);
  }

  @NonNull
  public static FragmentWizTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding to build for the given view.
    return (FragmentWizTypeBinding)bind(component, view, R.layout.fragment_wiz_type);
  }
}
