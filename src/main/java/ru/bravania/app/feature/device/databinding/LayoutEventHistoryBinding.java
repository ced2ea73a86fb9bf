/*
 * Holds the views and variable for the layout_event_history layout: a close image and a
 * RecyclerView, plus one TrackViewModel variable. The views are fixed in the constructor. The
 * variable is written only through the abstract setter, which the concrete subclass implements.
 * Static inflate and bind overloads either inflate R.layout.layout_event_history or wrap an
 * existing view from it; the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.map.TrackViewModel;

/**
 * The view fields are assigned once by the constructor and never change.
 */
public abstract class LayoutEventHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView hideEvents;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected TrackViewModel mTrackViewModel;

  /**
   * The subclass passes 0 as the local field count, so nothing here is observed for changes.
   */
  protected LayoutEventHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView hideEvents,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hideEvents = hideEvents;
    this.recyclerView = recyclerView;
  }

  /**
   * Implemented by the subclass so that storing, marking dirty and notifying happen together.
   */
  public abstract void setTrackViewModel(@Nullable TrackViewModel trackViewModel);

  @Nullable
  public TrackViewModel getTrackViewModel() {
    return mTrackViewModel;
  }

  @NonNull
  public static LayoutEventHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEventHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false only borrows root's layout params.
    return ViewDataBinding.<LayoutEventHistoryBinding>inflateInternal(inflater, R.layout.layout_event_history, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEventHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEventHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result has no parent layout params.
    return ViewDataBinding.<LayoutEventHistoryBinding>inflateInternal(inflater, R.layout.layout_event_history, null, false, component);
  }

  public static LayoutEventHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEventHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Correct only for a view inflated from layout_event_history, since that id picks the class
    // the cast expects.
    return (LayoutEventHistoryBinding)bind(component, view, R.layout.layout_event_history);
  }
}
