/*
 * Gives typed access to the two buttons of the fragment_dialog_occupied layout and supplies the
 * factories that produce its binding. Each inflate overload without a component argument forwards
 * to the deprecated one with the library's default component, and that one calls inflateInternal
 * with this layout's id. The bind pair works the same way on a view that is already inflated. It
 * declares no view-model field, so the buttons are all it exposes.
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

/**
 * Base binding for the fragment_dialog_occupied layout: its id views as public fields and its bindable variables, whose setters the subclass implements.
 */
public abstract class FragmentDialogOccupiedBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Both buttons are final and set once in the constructor, so the fields never change for the
   * life of the binding.
   */
  @NonNull
  public final android.widget.Button cancel;

  @NonNull
  public final android.widget.Button yesBtn;

  protected FragmentDialogOccupiedBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button cancel, android.widget.Button yesBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.yesBtn = yesBtn;
  }

  @NonNull
  public static FragmentDialogOccupiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogOccupiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogOccupiedBinding>inflateInternal(inflater, R.layout.fragment_dialog_occupied, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogOccupiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogOccupiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the returned root is not added to any view
    // group.
    return ViewDataBinding.<FragmentDialogOccupiedBinding>inflateInternal(inflater, R.layout.fragment_dialog_occupied, null, false, component);
  }

  public static FragmentDialogOccupiedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogOccupiedBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDialogOccupiedBinding)bind(component, view, R.layout.fragment_dialog_occupied);
  }
}
