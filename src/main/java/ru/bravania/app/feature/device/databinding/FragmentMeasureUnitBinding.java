/*
 * Stores the thirteen views of fragment_measure_unit that the subclass maps, passing them through
 * the protected constructor into public final fields, together with one bindable
 * MeasureUnitViewModel. The field types mix framework widgets, AppCompat and ConstraintLayout
 * classes and the app's AlertImageView. The subclass must therefore cast each mapped view to
 * exactly the type declared here. inflate creates an instance from the layout resource, and bind
 * wraps a view already inflated from it.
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
 * Base binding for the fragment_measure_unit layout: its id views as public fields and its bindable variables, whose setters the subclass implements.
 */
public abstract class FragmentMeasureUnitBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView converterDescription;

  /**
   * Like converterLayout, mileageLayout and unitLayout are ConstraintLayout containers; the
   * remaining fields are the titles, values and controls.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout converterLayout;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat converterSwitch;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView converterTitle;

  @NonNull
  public final android.widget.TextView currentUnit;

  /**
   * The mapped view for this id is cast to AlertImageView from the app's control package. A
   * different class in the layout would fail that cast.
   */
  @NonNull
  public final ru.bravania.app.feature.device.control.AlertImageView indicatorImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView indicatorUnit;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView indicatorValue;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mileageLayout;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout unitLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView unitTitle;

  /**
   * Typed as plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final android.view.View view;

  /**
   * This is the same view model type that FragmentDialogUnitBindingImpl accepts, so both bindings
   * can be given one instance.
   */
  @Bindable
  protected ru.bravania.app.feature.device.settings.units.MeasureUnitViewModel mViewModel;

  /**
   * The parameters follow alphabetical field order, and the subclass must pass its mapped views in
   * this order. Same-typed neighbours such as indicatorUnit and indicatorValue would still compile
   * if swapped.
   */
  protected FragmentMeasureUnitBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView converterDescription, androidx.constraintlayout.widget.ConstraintLayout converterLayout, androidx.appcompat.widget.SwitchCompat converterSwitch, androidx.appcompat.widget.AppCompatTextView converterTitle, android.widget.TextView currentUnit, ru.bravania.app.feature.device.control.AlertImageView indicatorImage, androidx.appcompat.widget.AppCompatTextView indicatorUnit, androidx.appcompat.widget.AppCompatTextView indicatorValue, androidx.constraintlayout.widget.ConstraintLayout mileageLayout, androidx.appcompat.widget.Toolbar toolbar, androidx.constraintlayout.widget.ConstraintLayout unitLayout, androidx.appcompat.widget.AppCompatTextView unitTitle, android.view.View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.converterDescription = converterDescription;
    this.converterLayout = converterLayout;
    this.converterSwitch = converterSwitch;
    this.converterTitle = converterTitle;
    this.currentUnit = currentUnit;
    this.indicatorImage = indicatorImage;
    this.indicatorUnit = indicatorUnit;
    this.indicatorValue = indicatorValue;
    this.mileageLayout = mileageLayout;
    this.toolbar = toolbar;
    this.unitLayout = unitLayout;
    this.unitTitle = unitTitle;
    this.view = view;
  }

  public abstract void setViewModel(@Nullable ru.bravania.app.feature.device.settings.units.MeasureUnitViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.device.settings.units.MeasureUnitViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMeasureUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component to the @Deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeasureUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the inflated view its layout params. With attachToRoot true, root also becomes
    // its parent.
    return ViewDataBinding.<FragmentMeasureUnitBinding>inflateInternal(inflater, R.layout.fragment_measure_unit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMeasureUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeasureUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached view, which the caller adds to a container
    // itself.
    return ViewDataBinding.<FragmentMeasureUnitBinding>inflateInternal(inflater, R.layout.fragment_measure_unit, null, false, component);
  }

  public static FragmentMeasureUnitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeasureUnitBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root inflated from fragment_measure_unit; the result is cast to this
    // type.
    return (FragmentMeasureUnitBinding)bind(component, view, R.layout.fragment_measure_unit);
  }
}
