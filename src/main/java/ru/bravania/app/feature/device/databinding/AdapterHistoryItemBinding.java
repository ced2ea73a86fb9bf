/*
 * Abstract data binding for the adapter_history_item row. It exposes a filter background view, the
 * row's ConstraintLayout, and two text views for description and time, all fed by an ItemHistory.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or the base bind with
 * adapter_history_item. When the caller passes no component, DataBindingUtil's default component
 * is used. Subclasses implement setItem to store the item and schedule a rebind.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.history.ItemHistory;

public abstract class AdapterHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final View filterBg;

  /**
   * The subclass fills this from binding slot 0, the layout root itself.
   */
  @NonNull
  public final ConstraintLayout historyBg;

  @NonNull
  public final AppCompatTextView historyDescription;

  @NonNull
  public final AppCompatTextView historyTime;

  /**
   * Holds the last item passed to setItem, or null before that; getItem returns it unchanged.
   */
  @Bindable
  protected ItemHistory mItem;

  protected AdapterHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View filterBg, ConstraintLayout historyBg, AppCompatTextView historyDescription,
      AppCompatTextView historyTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterBg = filterBg;
    this.historyBg = historyBg;
    this.historyDescription = historyDescription;
    this.historyTime = historyTime;
  }

  public abstract void setItem(@Nullable ItemHistory item);

  @Nullable
  public ItemHistory getItem() {
    return mItem;
  }

  @NonNull
  public static AdapterHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which stays null unless one was registered through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated row is added to root as well as taking its layout
    // params.
    return ViewDataBinding.<AdapterHistoryItemBinding>inflateInternal(inflater, R.layout.adapter_history_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterHistoryItemBinding>inflateInternal(inflater, R.layout.adapter_history_item, null, false, component);
  }

  public static AdapterHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind choosing the concrete class from the layout id, so a view
    // from another layout does not yield this type.
    return (AdapterHistoryItemBinding)bind(component, view, R.layout.adapter_history_item);
  }
}
