/*
 * Holds the views and variable for the period_picker layout: four selector text views, the
 * LinearLayout trackPickerTime and a RankHistoryViewModel variable. The views are fixed in the
 * constructor. The variable is written only through the abstract setViewModel, which the concrete
 * subclass implements, so getViewModel returns null until then. Static inflate and bind overloads
 * either inflate R.layout.period_picker or wrap an existing view from it; overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.rank.history.RankHistoryViewModel;

/**
 * All five view fields are assigned once by the constructor and are never reassigned.
 */
public abstract class PeriodPickerBinding extends ViewDataBinding {
  /**
   * selectorView1 to selectorView4 are AppCompatTextView fields, so callers can use AppCompat text
   * features on them without a cast.
   */
  @NonNull
  public final AppCompatTextView selectorView1;

  @NonNull
  public final AppCompatTextView selectorView2;

  @NonNull
  public final AppCompatTextView selectorView3;

  @NonNull
  public final AppCompatTextView selectorView4;

  @NonNull
  public final LinearLayout trackPickerTime;

  @Bindable
  protected RankHistoryViewModel mViewModel;

  /**
   * The views arrive in field order; the subclass supplies them and the local field count.
   */
  protected PeriodPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView selectorView1,
      AppCompatTextView selectorView2,
      AppCompatTextView selectorView3,
      AppCompatTextView selectorView4,
      LinearLayout trackPickerTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectorView1 = selectorView1;
    this.selectorView2 = selectorView2;
    this.selectorView3 = selectorView3;
    this.selectorView4 = selectorView4;
    this.trackPickerTime = trackPickerTime;
  }

  /**
   * Implemented by the subclass so that storing, flagging and notifying happen together.
   */
  public abstract void setViewModel(@Nullable RankHistoryViewModel viewModel);

  @Nullable
  public RankHistoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PeriodPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PeriodPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false only applies root's layout params.
    return ViewDataBinding.<PeriodPickerBinding>inflateInternal(inflater, R.layout.period_picker, root, attachToRoot, component);
  }

  @NonNull
  public static PeriodPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PeriodPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view comes back unattached.
    return ViewDataBinding.<PeriodPickerBinding>inflateInternal(inflater, R.layout.period_picker, null, false, component);
  }

  public static PeriodPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PeriodPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from period_picker, since that layout id selects the class the cast
    // expects.
    return (PeriodPickerBinding)bind(component, view, R.layout.period_picker);
  }
}
