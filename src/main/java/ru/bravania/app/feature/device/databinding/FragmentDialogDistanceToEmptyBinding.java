/*
 * Declares the close button and the two value text views of fragment_dialog_distance_to_empty,
 * plus two string variables, liters and distance, that the concrete subclass writes into those
 * views. The setters are abstract so that each call can raise its own dirty bit, while the getters
 * read the protected fields directly. The inflate and bind overloads without a component use
 * DataBindingUtil's default one and defer to ViewDataBinding with this layout's id, which returns
 * the concrete subclass.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;

/**
 * Binding for R.layout.fragment_dialog_distance_to_empty: the fuel left and the distance it is
 * good for, as already formatted texts.
 */
public abstract class FragmentDialogDistanceToEmptyBinding extends ViewDataBinding {
  @NonNull
  public final Button close;

  @NonNull
  public final TextView distanceValue;

  @NonNull
  public final TextView litersValue;

  /**
   * Written only by setLiters; null is allowed and is passed to litersValue as it is.
   */
  @Bindable
  protected String mLiters;

  /**
   * Written only by setDistance, with the same null handling as mLiters.
   */
  @Bindable
  protected String mDistance;

  /**
   * Parameters come in alphabetical id order (close, distanceValue, litersValue), which is not the
   * order of the subclass's slots.
   */
  protected FragmentDialogDistanceToEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button close, TextView distanceValue, TextView litersValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.distanceValue = distanceValue;
    this.litersValue = litersValue;
  }

  /**
   * The subclass stores the value, sets bit 0x1 and schedules a rebind; litersValue changes only
   * when bindings execute.
   */
  public abstract void setLiters(@Nullable String liters);

  /**
   * Returns the last value set, or null before any call to setLiters.
   */
  @Nullable
  public String getLiters() {
    return mLiters;
  }

  /**
   * Same as setLiters but with bit 0x2, so it updates distanceValue only.
   */
  public abstract void setDistance(@Nullable String distance);

  @Nullable
  public String getDistance() {
    return mDistance;
  }

  @NonNull
  public static FragmentDialogDistanceToEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogDistanceToEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding ViewDataBinding creates; with attachToRoot
    // true, root must be non-null.
    return ViewDataBinding.<FragmentDialogDistanceToEmptyBinding>inflateInternal(inflater, R.layout.fragment_dialog_distance_to_empty, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogDistanceToEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogDistanceToEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the tree is returned detached.
    return ViewDataBinding.<FragmentDialogDistanceToEmptyBinding>inflateInternal(inflater, R.layout.fragment_dialog_distance_to_empty, null, false, component);
  }

  public static FragmentDialogDistanceToEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogDistanceToEmptyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the top of a fragment_dialog_distance_to_empty tree.
    return (FragmentDialogDistanceToEmptyBinding)bind(component, view, R.layout.fragment_dialog_distance_to_empty);
  }
}
