/*
 * Binds the command-settings layout to a WidgetSettingsViewModel. It checks one of three radio
 * buttons according to the runtime type of the current settings' thirdButton, fills a description
 * view from those settings, and sends clicks on two option rows back to the view model. Pending
 * work is kept in the mDirtyFlags bitmask: the setter, the LiveData change callback and
 * invalidateAll set bits, and executeBindings reads and clears them under the object's lock before
 * updating views. Both click listeners are built once in the constructor, attached only on a full
 * rebind (bit 0x4), and dispatched by source id through _internalCallbackOnClick.
 */
package ru.bravania.app.feature.widgetconfig.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import ru.bravania.app.feature.widgetconfig.R;
import ru.bravania.app.feature.widgetconfig.main.WidgetSettingsViewModel;

public class FragmentWidgetConfigCommandSettingsBindingImpl extends FragmentWidgetConfigCommandSettingsBinding implements ru.bravania.app.feature.widgetconfig.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = null;
    }

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views without binding expressions are located by id, and their values here are slot
        // indices into the bindings array that the constructor unpacks.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.personalChoiceOption, 8);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView personalChoiceDescView;
    private final android.view.View.OnClickListener emptyOptionListener;
    private final android.view.View.OnClickListener allCommandsOptionListener;

    public FragmentWidgetConfigCommandSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots are mapped, indices 0 through 8, matching the highest index (8) used in the
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentWidgetConfigCommandSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, id 0, which executeBindings
        // points at the widgetSettings LiveData.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            );
        // Tags on views that mapBindings has already captured are cleared so the views carry no
        // leftover markers.
        this.allCommandsButton.setTag(null);
        this.allCommandsOption.setTag(null);
        this.emptyButton.setTag(null);
        this.emptyOption.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.personalChoiceDescView = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.personalChoiceDescView.setTag(null);
        this.personalChoiceButton.setTag(null);
        // Associates this binding with the root view so a later bind on that root can find it.
        setRootTag(root);
        // listeners
        emptyOptionListener = new ru.bravania.app.feature.widgetconfig.generated.callback.OnClickListener(this, 2);
        allCommandsOptionListener = new ru.bravania.app.feature.widgetconfig.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x4, so the first executeBindings both reads
        // the view model and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x4 lies inside the 0x7 mask, so a full
                // invalidation still re-reads every view model value.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including bits whose work has not been done yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this one variable id is accepted, and any other id returns false so the caller
        // learns this layout has no such variable.
        if (7208962 == variableId) {
            setSettingsViewModel((WidgetSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettingsViewModel(@Nullable WidgetSettingsViewModel SettingsViewModel) {
        this.mSettingsViewModel = SettingsViewModel;
        synchronized(this) {
            // Bit 0x2 marks a new view model reference, which falls inside the 0x7 mask and causes
            // the settings to be re-read.
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id that setVariable accepts, so observers of this binding hear about the
        // new view model.
        notifyPropertyChanged(7208962);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, and any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSettingsViewModelWidgetSettings((androidx.lifecycle.LiveData<ru.bravania.app.feature.widgetconfig.model.ItemWidgetSettings>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettingsViewModelWidgetSettings(androidx.lifecycle.LiveData<ru.bravania.app.feature.widgetconfig.model.ItemWidgetSettings> SettingsViewModelWidgetSettings, int fieldId) {
        // Field id 0 means the LiveData value itself changed, and setting bit 0x1 makes the next
        // executeBindings re-read it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared in one locked step, so a change arriving during
        // this pass sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean settingsViewModelWidgetSettingsClassEqualsRuBravaniaAppFeatureWidgetconfigModelThirdButtonConfigAllCommands = false;
        ru.bravania.app.feature.widgetconfig.main.WidgetSettingsViewModel settingsViewModel = mSettingsViewModel;
        java.lang.Object settingsViewModelWidgetSettingsGetValueThirdButton = null;
        ru.bravania.app.feature.widgetconfig.model.ItemWidgetSettings settingsViewModelWidgetSettingsGetValue = null;
        boolean settingsViewModelWidgetSettingsClassEqualsRuBravaniaAppFeatureWidgetconfigModelThirdButtonConfigCmd = false;
        boolean settingsViewModelWidgetSettingsClassEqualsRuBravaniaAppFeatureWidgetconfigModelThirdButtonConfigEmpty = false;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.widgetconfig.model.ItemWidgetSettings> settingsViewModelWidgetSettings = null;

        // 0x7 covers LiveData value (0x1), view model reference (0x2) and full invalidation (0x4).
        if ((dirtyFlags & 0x7L) != 0) {



                if (settingsViewModel != null) {
                    // read settingsViewModel.widgetSettings
                    settingsViewModelWidgetSettings = settingsViewModel.getWidgetSettings();
                }
                // Re-points observation slot 0 at the current LiveData, or clears it when the view
                // model is null, so later value changes reach onFieldChange case 0.
                updateLiveDataRegistration(0, settingsViewModelWidgetSettings);


                if (settingsViewModelWidgetSettings != null) {
                    // read settingsViewModel.widgetSettings.getValue()
                    settingsViewModelWidgetSettingsGetValue = settingsViewModelWidgetSettings.getValue();
                }


                // A null anywhere in the chain (view model, LiveData, value or thirdButton) leaves
                // the operand null, and because instanceof on null is false, all three buttons end
                // up unchecked.
                if (settingsViewModelWidgetSettingsGetValue != null) {
                    // read settingsViewModel.widgetSettings.getValue().thirdButton
                    settingsViewModelWidgetSettingsGetValueThirdButton = settingsViewModelWidgetSettingsGetValue.getThirdButton();
                }


                // read (settingsViewModel.widgetSettings.getValue().thirdButton) instanceof (ThirdButtonConfig.Cmd)
                settingsViewModelWidgetSettingsClassEqualsRuBravaniaAppFeatureWidgetconfigModelThirdButtonConfigCmd = (settingsViewModelWidgetSettingsGetValueThirdButton) instanceof ru.bravania.app.feature.widgetconfig.model.ThirdButtonConfig.Cmd;
                // read (settingsViewModel.widgetSettings.getValue().thirdButton) instanceof (ThirdButtonConfig.AllCommands)
                settingsViewModelWidgetSettingsClassEqualsRuBravaniaAppFeatureWidgetconfigModelThirdButtonConfigAllCommands = (settingsViewModelWidgetSettingsGetValueThirdButton) instanceof ru.bravania.app.feature.widgetconfig.model.ThirdButtonConfig.AllCommands;
                // read (settingsViewModel.widgetSettings.getValue().thirdButton) instanceof (ThirdButtonConfig.Empty)
                settingsViewModelWidgetSettingsClassEqualsRuBravaniaAppFeatureWidgetconfigModelThirdButtonConfigEmpty = (settingsViewModelWidgetSettingsGetValueThirdButton) instanceof ru.bravania.app.feature.widgetconfig.model.ThirdButtonConfig.Empty;
        }
        // Example: after setSettingsViewModel the flags are 0x2, so 0x2 & 0x7 is nonzero and the
        // views update, while 0x2 & 0x4 is zero and the listeners are left alone.
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives the settings value even when it is null, so the description adapter must
            // handle the null case.
            ru.bravania.app.feature.widgetconfig.main.WidgetSettingsBindingKt.setPersonalChoiceDesc(this.personalChoiceDescView, settingsViewModelWidgetSettingsGetValue);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.allCommandsButton, settingsViewModelWidgetSettingsClassEqualsRuBravaniaAppFeatureWidgetconfigModelThirdButtonConfigAllCommands);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.emptyButton, settingsViewModelWidgetSettingsClassEqualsRuBravaniaAppFeatureWidgetconfigModelThirdButtonConfigEmpty);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.personalChoiceButton, settingsViewModelWidgetSettingsClassEqualsRuBravaniaAppFeatureWidgetconfigModelThirdButtonConfigCmd);
        }
        // Listeners do not depend on data, so they are attached only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.allCommandsOption.setOnClickListener(allCommandsOptionListener);
            this.emptyOption.setOnClickListener(emptyOptionListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // settingsViewModel != null
        boolean settingsViewModelJavaLangObjectNull = false;
        // The field is copied once so the null check and the call below act on the same object
        // even if the setter runs meanwhile.
        ru.bravania.app.feature.widgetconfig.main.WidgetSettingsViewModel settingsViewModel = mSettingsViewModel;



        // Source ids other than 1 and 2 fall through and do nothing.
        switch(sourceId) {
            case 1: {
                // settingsViewModel != null
                settingsViewModelJavaLangObjectNull = (settingsViewModel) != (null);
                // A click while no view model is set is ignored.
                if (settingsViewModelJavaLangObjectNull) {



                    settingsViewModel.setAllCommandsConfig();
                }
                break;
            }
            case 2: {
                // settingsViewModel != null
                settingsViewModelJavaLangObjectNull = (settingsViewModel) != (null);
                // Same rule as case 1: without a view model the click has no effect.
                if (settingsViewModelJavaLangObjectNull) {



                    settingsViewModel.setEmptyButtonConfig();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
