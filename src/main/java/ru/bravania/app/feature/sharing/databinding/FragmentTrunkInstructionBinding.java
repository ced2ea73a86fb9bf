/*
 * Holds the accept button, the instruction text and the toolbar of fragment_trunk_instruction.xml,
 * plus a view model slot. The subclass's setViewModel stores the model and schedules a rebind that
 * points the accept button at the model's onAcceptClick. getViewModel returns the stored model.
 */
package ru.bravania.app.feature.sharing.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of fragment_trunk_instruction.xml; FragmentTrunkInstructionBindingImpl binds them.
 */
public abstract class FragmentTrunkInstructionBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton accept;

    /**
     * No binding writes to this text view.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView instruction;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @Bindable
    protected ru.bravania.app.feature.sharing.trunk.instruction.TrunkInstructionViewModel mViewModel;

    /**
     * The subclass passes 0 observable slots, because the view model is bound directly and no
     * LiveData is observed.
     */
    protected FragmentTrunkInstructionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.button.MaterialButton accept,
        androidx.appcompat.widget.AppCompatTextView instruction,
        androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accept = accept;
        this.instruction = instruction;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable ru.bravania.app.feature.sharing.trunk.instruction.TrunkInstructionViewModel viewModel);

    /**
     * Null until a model is set, or after setViewModel(null).
     */
    @Nullable
    public ru.bravania.app.feature.sharing.trunk.instruction.TrunkInstructionViewModel getViewModel() {
        return mViewModel;
    }
}
