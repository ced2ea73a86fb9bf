/*
 * Base binding for the period picker dialog. It holds a DatePicker and a text view for each end of
 * the period, plus cancel and save buttons, as public final fields. The inflate overloads inflate
 * fragment_period_picker through ViewDataBinding.inflateInternal, and the bind overloads wrap an
 * inflated view. Both routes end in the concrete binding chosen by layout id. Nothing here is
 * bindable, so the fields are the whole public surface.
 */
package ru.bravania.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for the period picker dialog: begin and end dates.
 */
public abstract class FragmentPeriodPickerBinding extends ViewDataBinding {
  @NonNull
  public final DatePicker beginDatePicker;

  @NonNull
  public final AppCompatTextView beginDateText;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final DatePicker endDatePicker;

  @NonNull
  public final AppCompatTextView endDateText;

  @NonNull
  public final MaterialButton savePeriod;

  /**
   * The six views are positional and must follow this order: begin picker, begin text, cancel, end
   * picker, end text, save.
   */
  protected FragmentPeriodPickerBinding(Object _bindingComponent, View _root, int _localFieldCount, DatePicker beginDatePicker, AppCompatTextView beginDateText, MaterialButton cancel, DatePicker endDatePicker, AppCompatTextView endDateText, MaterialButton savePeriod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beginDatePicker = beginDatePicker;
    this.beginDateText = beginDateText;
    this.cancel = cancel;
    this.endDatePicker = endDatePicker;
    this.endDateText = endDateText;
    this.savePeriod = savePeriod;
  }

  @NonNull
  public static FragmentPeriodPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPeriodPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout params, and attachToRoot decides whether the root is added to it.
    return ViewDataBinding.<FragmentPeriodPickerBinding>inflateInternal(inflater, ru.bravania.app.R.layout.fragment_period_picker, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPeriodPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPeriodPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false keeps the root detached, with no layout params from a parent.
    return ViewDataBinding.<FragmentPeriodPickerBinding>inflateInternal(inflater, ru.bravania.app.R.layout.fragment_period_picker, null, false, component);
  }

  public static FragmentPeriodPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPeriodPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, and the result is cast to this type.
    return (FragmentPeriodPickerBinding)bind(component, view, ru.bravania.app.R.layout.fragment_period_picker);
  }
}
