/*
 * Declares the views of the time-picker dialog layout and the TimePickerViewModel it binds, and
 * offers static inflate and bind entry points that return a binding for that layout. The
 * constructor fills the fields once from views a subclass has already found. The model is held in
 * mViewModel, which subclasses write in setViewModel. Each inflate or bind overload without a
 * component delegates to the one that takes DataBindingUtil's default component.
 */
package ru.bravania.app.feature.xmlsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.xmlsettings.R;

public abstract class FragmentDialogTimePickerBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView accept;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView cancel;
    @NonNull
    public final android.widget.NumberPicker daysSpinner;
    @NonNull
    public final android.widget.LinearLayout daysSpinnerHolder;
    @NonNull
    public final android.widget.NumberPicker hoursSpinner;
    @NonNull
    public final android.widget.LinearLayout hoursSpinnerHolder;
    @NonNull
    public final android.widget.NumberPicker minutesSpinner;
    @NonNull
    public final android.widget.LinearLayout minutesSpinnerHolder;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText msInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout msInputHolder;
    @NonNull
    public final android.widget.LinearLayout pickersGroup;
    @NonNull
    public final android.widget.NumberPicker secondsSpinner;
    @NonNull
    public final android.widget.LinearLayout secondsSpinnerHolder;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView summary;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;
    @Bindable
    protected ru.bravania.app.feature.xmlsettings.timepicker.TimePickerViewModel mViewModel;

    /**
     * Receives views already located in the inflated hierarchy and stores each in a final field;
     * _localFieldCount tells ViewDataBinding how many observable slots to reserve.
     */
    protected FragmentDialogTimePickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView accept
        , androidx.appcompat.widget.AppCompatTextView cancel
        , android.widget.NumberPicker daysSpinner
        , android.widget.LinearLayout daysSpinnerHolder
        , android.widget.NumberPicker hoursSpinner
        , android.widget.LinearLayout hoursSpinnerHolder
        , android.widget.NumberPicker minutesSpinner
        , android.widget.LinearLayout minutesSpinnerHolder
        , com.google.android.material.textfield.TextInputEditText msInput
        , com.google.android.material.textfield.TextInputLayout msInputHolder
        , android.widget.LinearLayout pickersGroup
        , android.widget.NumberPicker secondsSpinner
        , android.widget.LinearLayout secondsSpinnerHolder
        , androidx.appcompat.widget.AppCompatTextView summary
        , androidx.appcompat.widget.AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accept = accept;
        this.cancel = cancel;
        this.daysSpinner = daysSpinner;
        this.daysSpinnerHolder = daysSpinnerHolder;
        this.hoursSpinner = hoursSpinner;
        this.hoursSpinnerHolder = hoursSpinnerHolder;
        this.minutesSpinner = minutesSpinner;
        this.minutesSpinnerHolder = minutesSpinnerHolder;
        this.msInput = msInput;
        this.msInputHolder = msInputHolder;
        this.pickersGroup = pickersGroup;
        this.secondsSpinner = secondsSpinner;
        this.secondsSpinnerHolder = secondsSpinnerHolder;
        this.summary = summary;
        this.title = title;
    }
    /**
     * Implementations decide whether a new model marks the binding dirty and triggers a rebind.
     */
    public abstract void setViewModel(@Nullable ru.bravania.app.feature.xmlsettings.timepicker.TimePickerViewModel viewModel);
    @Nullable
    public ru.bravania.app.feature.xmlsettings.timepicker.TimePickerViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Inflates fragment_dialog_time_picker under root, attaching it only when attachToRoot is
     * true; root may be null.
     */
    @NonNull
    public static FragmentDialogTimePickerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated overload that lets a caller pass its own binding component; the result is cast
     * because inflateInternal returns the general binding type.
     */
    @NonNull
    @Deprecated
    public static FragmentDialogTimePickerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentDialogTimePickerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_time_picker, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDialogTimePickerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the layout params a parent would supply
     * are not applied and the caller must add the view itself.
     */
    @NonNull
    @Deprecated
    public static FragmentDialogTimePickerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (FragmentDialogTimePickerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_time_picker, null, false, component);
    }
    /**
     * Binds an already-inflated view of this layout instead of inflating a new one.
     */
    @NonNull
    public static FragmentDialogTimePickerBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated overload taking a component; the base bind looks up the binding for the given
     * layout id, and the result is cast to this type.
     */
    @NonNull
    @Deprecated
    public static FragmentDialogTimePickerBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (FragmentDialogTimePickerBinding)bind(component, view, R.layout.fragment_dialog_time_picker);
    }
}
