/*
 * Gives typed access to the fragment_wiz_beacon_type layout and holds the BeaconTypeViewModel that
 * drives it. The layout offers two beacon choices, M13 and M15, each with a clickable container,
 * an icon and a checkbox image. Instances come from the inflate overloads or from bind on an
 * existing view, and each passes that layout id to ViewDataBinding to build the matching subclass.
 * setViewModel is left to that subclass, which also wires clicks on the containers and the
 * checkbox visibility.
 */
package ru.bravania.app.feature.wizard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.wizard.R;

public abstract class FragmentWizBeaconTypeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView m13BeaconCheckbox;

  @NonNull
  public final android.widget.ImageView m13BeaconIcon;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout m13BeaconView;

  @NonNull
  public final android.widget.ImageView m15BeaconCheckbox;

  @NonNull
  public final android.widget.ImageView m15BeaconIcon;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout m15BeaconView;

  @Bindable
  protected ru.bravania.app.feature.wizard.steps.beacon.type.BeaconTypeViewModel mViewModel;

  /**
   * All six views are resolved from the inflated tree before reaching here. _localFieldCount sizes
   * the base class's table of observed sources.
   */
  protected FragmentWizBeaconTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView m13BeaconCheckbox, android.widget.ImageView m13BeaconIcon, androidx.constraintlayout.widget.ConstraintLayout m13BeaconView, android.widget.ImageView m15BeaconCheckbox, android.widget.ImageView m15BeaconIcon, androidx.constraintlayout.widget.ConstraintLayout m15BeaconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.m13BeaconCheckbox = m13BeaconCheckbox;
    this.m13BeaconIcon = m13BeaconIcon;
    this.m13BeaconView = m13BeaconView;
    this.m15BeaconCheckbox = m15BeaconCheckbox;
    this.m15BeaconIcon = m15BeaconIcon;
    this.m15BeaconView = m15BeaconView;
  }

  public abstract void setViewModel(@Nullable ru.bravania.app.feature.wizard.steps.beacon.type.BeaconTypeViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.wizard.steps.beacon.type.BeaconTypeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWizBeaconTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so both routes inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizBeaconTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWizBeaconTypeBinding>inflateInternal(inflater, R.layout.fragment_wiz_beacon_type, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWizBeaconTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizBeaconTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the caller adds the returned root view to its container.
    return ViewDataBinding.<FragmentWizBeaconTypeBinding>inflateInternal(inflater, R.layout.fragment_wiz_beacon_type, null, false, component);
  }

  @NonNull
  public static FragmentWizBeaconTypeBinding bind(@NonNull View view) {
    // Binds a view already inflated from the beacon type layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizBeaconTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWizBeaconTypeBinding)bind(component, view, R.layout.fragment_wiz_beacon_type);
  }
}
