/*
 * Abstract binding for the trunk access time picker dialog. It has three NumberPickers for days,
 * hours and minutes, plus title, cancel and done texts, with TrunkTimeSelectionViewModel as its
 * one bindable variable. The views are set once in the constructor and stay non-null. setViewModel
 * is left to the implementing subclass. getViewModel returns mViewModel as it stands, which is
 * null until a model is set.
 */
package ru.bravania.app.feature.sharing.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of fragment_dialog_trunk_time_picker.xml; FragmentDialogTrunkTimePickerBindingImpl binds them.
 */
public abstract class FragmentDialogTrunkTimePickerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.NumberPicker accessDayPicker;

    @NonNull
    public final android.widget.NumberPicker accessHoursPicker;

    @NonNull
    public final android.widget.NumberPicker accessMinutesPicker;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView cancel;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView done;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;

    @Bindable
    protected ru.bravania.app.feature.sharing.trunk.timeselection.TrunkTimeSelectionViewModel mViewModel;

    /**
     * The views arrive in alphabetical order of their field names, and the subclass passes its
     * mapped slots to match.
     */
    protected FragmentDialogTrunkTimePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.NumberPicker accessDayPicker,
        android.widget.NumberPicker accessHoursPicker,
        android.widget.NumberPicker accessMinutesPicker,
        androidx.appcompat.widget.AppCompatTextView cancel,
        androidx.appcompat.widget.AppCompatTextView done,
        androidx.appcompat.widget.AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accessDayPicker = accessDayPicker;
        this.accessHoursPicker = accessHoursPicker;
        this.accessMinutesPicker = accessMinutesPicker;
        this.cancel = cancel;
        this.done = done;
        this.title = title;
    }

    /**
     * Accepts null, so the dialog can be bound with no model.
     */
    public abstract void setViewModel(@Nullable ru.bravania.app.feature.sharing.trunk.timeselection.TrunkTimeSelectionViewModel viewModel);

    @Nullable
    public ru.bravania.app.feature.sharing.trunk.timeselection.TrunkTimeSelectionViewModel getViewModel() {
        return mViewModel;
    }
}
