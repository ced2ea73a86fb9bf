/*
 * Exposes the over-speed number picker and its title view from fragment_dialog_overspeed, plus a
 * slot for a SpeedLimitViewModel, and provides the usual inflate and bind factories. The factories
 * without a component argument fall back to the library's default component and end in
 * inflateInternal or bind with this layout's id. The library then returns the subclass, whose
 * constructor fills the two view fields. setViewModel is abstract because the subclass must also
 * flag the change and schedule the rebind that installs the picker and button listeners.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import ru.bravania.app.feature.device.R;

public abstract class FragmentDialogOverspeedBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.NumberPicker overSpeedPicker;

  @NonNull
  public final android.widget.TextView overSpeedTitle;

  /**
   * Read by the subclass during its binding pass; until setViewModel runs it is null and no
   * listeners are attached.
   */
  @Bindable
  protected ru.bravania.app.feature.device.speedlimit.SpeedLimitViewModel mViewModel;

  protected FragmentDialogOverspeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.NumberPicker overSpeedPicker,
      android.widget.TextView overSpeedTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overSpeedPicker = overSpeedPicker;
    this.overSpeedTitle = overSpeedTitle;
  }

  public abstract void setViewModel(@Nullable ru.bravania.app.feature.device.speedlimit.SpeedLimitViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.device.speedlimit.SpeedLimitViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDialogOverspeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parent and attachToRoot go straight to inflateInternal, and the result is the binding, not the
   * inflated view.
   */
  @NonNull
  @Deprecated
  public static FragmentDialogOverspeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogOverspeedBinding>inflateInternal(inflater, R.layout.fragment_dialog_overspeed, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogOverspeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogOverspeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogOverspeedBinding>inflateInternal(inflater, R.layout.fragment_dialog_overspeed, null, false, component);
  }

  public static FragmentDialogOverspeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogOverspeedBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDialogOverspeedBinding)bind(component, view, R.layout.fragment_dialog_overspeed);
  }
}
