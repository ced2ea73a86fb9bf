/*
 * Mirrors the view model's selected-duration LiveData onto four radio buttons and forwards their
 * clicks to the model. The constructor wires the views found by mapBindings and installs click
 * listeners once. Redraws run through one dirty bit: setViewModel, invalidateAll or a change in
 * LiveData slot 0 sets it. executeBindings clears the bit, re-registers the LiveData, then sets
 * each button's checked state and passes each its fixed duration constant.
 */
package ru.bravania.app.feature.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.BR;
import ru.bravania.app.feature.device.R;

/**
 * Binding of the fragment_dialog_autostart_duration layout. Its views are set up in code, so it binds no expressions and only
 * keeps its variables.
 */
public class FragmentDialogAutostartDurationBindingImpl extends FragmentDialogAutostartDurationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancel, 1);
        sViewsWithIds.put(R.id.done, 2);
        sViewsWithIds.put(R.id.infinite, 3);
        sViewsWithIds.put(R.id.tenMinutes, 4);
        sViewsWithIds.put(R.id.thirtyMinutes, 5);
        // Ids take indices 1 to 6 and the root LinearLayout takes 0, hence the 7 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.twentyMinutes, 6);
    }

    public FragmentDialogAutostartDurationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentDialogAutostartDurationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0, the getCurrentlySelectedDuration LiveData.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[1]
                , (android.widget.Button) bindings[2]
                , (android.widget.RadioButton) bindings[3]
                , (android.widget.RadioButton) bindings[4]
                , (android.widget.RadioButton) bindings[5]
                , (android.widget.RadioButton) bindings[6]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Each listener reads mViewModel at click time instead of capturing it, so a model set
        // later receives the clicks and clicks with no model are dropped. cancel and done get no
        // listener here.
        this.tenMinutes.setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.onTenMinutesClick();
        });
        this.twentyMinutes.setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.onTwentyMinutesClick();
        });
        this.thirtyMinutes.setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.onThirtyMinutesClick();
        });
        this.infinite.setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.onInfiniteMinutesClick();
        });
        // Requests the first pass so the buttons reflect the state before any view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit, since the whole layout is redrawn together.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false; a value of another type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ru.bravania.app.feature.device.settings.autostart.SettingsAutostartViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.device.settings.autostart.SettingsAutostartViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed LiveData slot redraws the whole layout when its value changes.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0) {
            // Reached only for slot 0 with fieldId 0, the id a LiveData change reports.
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared first, so a change during this pass schedules another one.
            mDirtyFlags = 0;
        }
        ru.bravania.app.feature.device.settings.autostart.SettingsAutostartViewModel viewModel = mViewModel;
        ru.bravania.app.feature.device.settings.autostart.item.ItemEngineRunDuration selected = null;
        if (viewModel != null) {
            // Re-registered each pass, so swapping the model moves observation to the new
            // LiveData.
            updateLiveDataRegistration(0, viewModel.getCurrentlySelectedDuration());
            selected = viewModel.getCurrentlySelectedDuration().getValue();
        }
        // Compared by identity against the enum constants. For MINUTES_20, only twentyMinutes is
        // checked and the other three are unchecked. A null model or value leaves all four
        // unchecked.
        this.tenMinutes.setChecked(selected == ru.bravania.app.feature.device.settings.autostart.item.ItemEngineRunDuration.MINUTES_10);
        this.twentyMinutes.setChecked(selected == ru.bravania.app.feature.device.settings.autostart.item.ItemEngineRunDuration.MINUTES_20);
        this.thirtyMinutes.setChecked(selected == ru.bravania.app.feature.device.settings.autostart.item.ItemEngineRunDuration.MINUTES_30);
        this.infinite.setChecked(selected == ru.bravania.app.feature.device.settings.autostart.item.ItemEngineRunDuration.INFINITE);
        // Runs on every pass with constant arguments, whether or not a view model is set.
        ru.bravania.app.feature.device.settings.autostart.AutostartBindingKt.setDuration(this.tenMinutes, ru.bravania.app.feature.device.settings.autostart.item.ItemEngineRunDuration.MINUTES_10);
        ru.bravania.app.feature.device.settings.autostart.AutostartBindingKt.setDuration(this.twentyMinutes, ru.bravania.app.feature.device.settings.autostart.item.ItemEngineRunDuration.MINUTES_20);
        ru.bravania.app.feature.device.settings.autostart.AutostartBindingKt.setDuration(this.thirtyMinutes, ru.bravania.app.feature.device.settings.autostart.item.ItemEngineRunDuration.MINUTES_30);
        ru.bravania.app.feature.device.settings.autostart.AutostartBindingKt.setDuration(this.infinite, ru.bravania.app.feature.device.settings.autostart.item.ItemEngineRunDuration.INFINITE);
    }

    /**
     * Overwritten with 0x1 by the constructor's invalidateAll once super has returned.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
