/*
 * Gives typed, non-null references to the views of the fragment_edit_telemetry layout, plus one
 * bindable slot for an EditTelemetryViewModel. Callers get an instance through the static inflate
 * or bind methods, which all pass that one layout id to the data binding library. A subclass hands
 * the located views to the protected constructor and implements setViewModel. Each view field is
 * final and assigned once, so it keeps pointing at the view found when the layout was bound.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.control.model.EditTelemetryViewModel;

/**
 * Abstract so that setViewModel, which stores the model and schedules a rebind, is left to a
 * subclass.
 */
public abstract class FragmentEditTelemetryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final RecyclerView hiddenRecyclerView;

  @NonNull
  public final ConstraintLayout showInOneRow;

  @NonNull
  public final TextView showInOneRowDescr;

  @NonNull
  public final SwitchCompat showInOneRowSwitch;

  @NonNull
  public final AppCompatTextView showInOneRowTitle;

  @NonNull
  public final TextView telemetryHiddenTitle;

  @NonNull
  public final ConstraintLayout telemetryVisibleLayout;

  @NonNull
  public final TextView telemetryVisibleTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView visibleRecyclerView;

  @Bindable
  protected EditTelemetryViewModel mViewModel;

  /**
   * Receives views already found in the inflated hierarchy; _localFieldCount tells the base class
   * how many observable fields this layout watches.
   */
  protected FragmentEditTelemetryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, TextView description, RecyclerView hiddenRecyclerView,
      ConstraintLayout showInOneRow, TextView showInOneRowDescr, SwitchCompat showInOneRowSwitch,
      AppCompatTextView showInOneRowTitle, TextView telemetryHiddenTitle,
      ConstraintLayout telemetryVisibleLayout, TextView telemetryVisibleTitle, Toolbar toolbar,
      RecyclerView visibleRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.description = description;
    this.hiddenRecyclerView = hiddenRecyclerView;
    this.showInOneRow = showInOneRow;
    this.showInOneRowDescr = showInOneRowDescr;
    this.showInOneRowSwitch = showInOneRowSwitch;
    this.showInOneRowTitle = showInOneRowTitle;
    this.telemetryHiddenTitle = telemetryHiddenTitle;
    this.telemetryVisibleLayout = telemetryVisibleLayout;
    this.telemetryVisibleTitle = telemetryVisibleTitle;
    this.toolbar = toolbar;
    this.visibleRecyclerView = visibleRecyclerView;
  }

  /**
   * Null is accepted and clears the model.
   */
  public abstract void setViewModel(@Nullable EditTelemetryViewModel viewModel);

  /**
   * Returns null until setViewModel is called, and again after it is called with null.
   */
  @Nullable
  public EditTelemetryViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout
   * parameters and the new view is not added to it.
   */
  @NonNull
  public static FragmentEditTelemetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentEditTelemetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end in this library call with the fragment_edit_telemetry layout id; the
    // explicit type argument gives the result its binding type.
    return ViewDataBinding.<FragmentEditTelemetryBinding>inflateInternal(inflater, R.layout.fragment_edit_telemetry, root, attachToRoot, component);
  }

  /**
   * Creates a detached hierarchy: with no parent, the root gets no layout parameters from a
   * container until someone attaches it.
   */
  @NonNull
  public static FragmentEditTelemetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentEditTelemetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEditTelemetryBinding>inflateInternal(inflater, R.layout.fragment_edit_telemetry, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_edit_telemetry, using the default
   * component.
   */
  public static FragmentEditTelemetryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentEditTelemetryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type.
    return (FragmentEditTelemetryBinding)bind(component, view, R.layout.fragment_edit_telemetry);
  }
}
