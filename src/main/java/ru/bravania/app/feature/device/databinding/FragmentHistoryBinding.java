/*
 * Gives typed references to the views of the fragment_history layout and two bindable view-model
 * slots, a HistoryViewModel and a UiStateViewModel. The static inflate and bind methods hand the
 * fragment_history layout id to the data binding library. A subclass supplies the views through
 * the protected constructor and implements both setters. Every view field is final and marked
 * non-null, and is set once from the constructor.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.history.HistoryViewModel;
import ru.bravania.app.feature.device.state.UiStateViewModel;

public abstract class FragmentHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView alertView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView armView;

  @NonNull
  public final ImageView carSubsystemsView;

  @NonNull
  public final ImageView commonView;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final FrameLayout filtersLayout;

  @NonNull
  public final FrameLayout offlineReasonLayout;

  @NonNull
  public final AppCompatTextView offlineReasonView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView sensorView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final AppCompatTextView textView16;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until setViewModel stores one; mUiStateViewModel is set separately, so either may be
   * present without the other.
   */
  @Bindable
  protected HistoryViewModel mViewModel;

  @Bindable
  protected UiStateViewModel mUiStateViewModel;

  /**
   * Several ImageView parameters sit side by side, so reordering them would still compile and bind
   * the wrong view to each field.
   */
  protected FragmentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView alertView, AppBarLayout appBarLayout, ImageView armView,
      ImageView carSubsystemsView, ImageView commonView, CoordinatorLayout container,
      LinearLayout filterContainer, FrameLayout filtersLayout, FrameLayout offlineReasonLayout,
      AppCompatTextView offlineReasonView, RecyclerView recyclerView, ImageView sensorView,
      SwipeRefreshLayout swipeToRefresh, AppCompatTextView textView16, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertView = alertView;
    this.appBarLayout = appBarLayout;
    this.armView = armView;
    this.carSubsystemsView = carSubsystemsView;
    this.commonView = commonView;
    this.container = container;
    this.filterContainer = filterContainer;
    this.filtersLayout = filtersLayout;
    this.offlineReasonLayout = offlineReasonLayout;
    this.offlineReasonView = offlineReasonView;
    this.recyclerView = recyclerView;
    this.sensorView = sensorView;
    this.swipeToRefresh = swipeToRefresh;
    this.textView16 = textView16;
    this.toolbar = toolbar;
  }

  /**
   * Abstract: the subclass stores the model and decides how the rebind happens; null is accepted.
   */
  public abstract void setViewModel(@Nullable HistoryViewModel viewModel);

  @Nullable
  public HistoryViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Independent of setViewModel; setting one slot leaves the other as it was.
   */
  public abstract void setUiStateViewModel(@Nullable UiStateViewModel uiStateViewModel);

  @Nullable
  public UiStateViewModel getUiStateViewModel() {
    return mUiStateViewModel;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here with the fragment_history layout id; the @Deprecated overloads
    // take the component as Object.
    return ViewDataBinding.<FragmentHistoryBinding>inflateInternal(inflater, R.layout.fragment_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the hierarchy stays detached until the caller attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHistoryBinding>inflateInternal(inflater, R.layout.fragment_history, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_history, using the default component.
   */
  public static FragmentHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type.
    return (FragmentHistoryBinding)bind(component, view, R.layout.fragment_history);
  }
}
