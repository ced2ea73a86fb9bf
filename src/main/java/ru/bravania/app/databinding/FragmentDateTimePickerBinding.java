/*
 * Base binding for the fragment_date_time_picker layout that holds only view references: the date
 * and time pickers, their titles and the cancel and savePeriod buttons. It has no bindable
 * variable, so nothing here sets view values. Its static inflate and bind methods build an
 * instance from that layout, and each overload without a component passes DataBindingUtil's
 * default component to the deprecated one that takes it.
 */
package ru.bravania.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for the date and time picker dialog.
 */
public abstract class FragmentDateTimePickerBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final AppCompatTextView dateTitle;

  @NonNull
  public final MaterialButton savePeriod;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final AppCompatTextView timeTitle;

  /**
   * The six view fields are assigned once here; _localFieldCount tells ViewDataBinding how many
   * observed fields to track.
   */
  protected FragmentDateTimePickerBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton cancel, DatePicker datePicker, AppCompatTextView dateTitle, MaterialButton savePeriod, TimePicker timePicker, AppCompatTextView timeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.datePicker = datePicker;
    this.dateTitle = dateTitle;
    this.savePeriod = savePeriod;
    this.timePicker = timePicker;
    this.timeTitle = timeTitle;
  }

  @NonNull
  public static FragmentDateTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDateTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is also added to root.
    return ViewDataBinding.<FragmentDateTimePickerBinding>inflateInternal(inflater, ru.bravania.app.R.layout.fragment_date_time_picker, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDateTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root the inflater applies no parent layout params to the layout's root element.
    return ViewDataBinding.<FragmentDateTimePickerBinding>inflateInternal(inflater, ru.bravania.app.R.layout.fragment_date_time_picker, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_date_time_picker.
   */
  public static FragmentDateTimePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDateTimePickerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDateTimePickerBinding)bind(component, view, ru.bravania.app.R.layout.fragment_date_time_picker);
  }
}
