/*
 * Binds the OTP screen to an OTPFeatureViewModel. It shows a countdown built from two LiveData
 * Integers, and routes two button clicks to methods on the view model. Assigning a view model, or
 * a change in either LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * then takes the flags, re-registers both LiveData objects, formats the timer text, and attaches
 * the click listeners on the first pass. The click listeners call back into
 * _internalCallbackOnClick with an id, and that method reads mViewModel when the click happens.
 */
package ru.bravania.app.feature.appsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.appsettings.R;

public class FragmentOtpBindingImpl extends FragmentOtpBinding implements ru.bravania.app.feature.appsettings.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These five views are reached only through slot lookup. Slots 1 to 3 hold views that
        // carry binding tags, and expressions touch them.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.textView2, 5);
        sViewsWithIds.put(R.id.otpLayout, 6);
        sViewsWithIds.put(R.id.textView3, 7);
        sViewsWithIds.put(R.id.otp, 8);
    }
    /**
     * The bits used are 0x1 for a timerInSeconds change, 0x2 for a timerInMinutes change, 0x4 for
     * a new view model, and 0x8 for invalidateAll. The mask 0xf in executeBindings therefore
     * covers all four.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback45;
    private final android.view.View.OnClickListener mCallback44;

    public FragmentOtpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentOtpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 reserves observer slots 0 and 1, which executeBindings uses
        // for the two timer LiveData objects.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.copyCode.setTag(null);
        this.generateOtp.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.otpTimer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new ru.bravania.app.feature.appsettings.generated.callback.OnClickListener(this, 2);
        mCallback44 = new ru.bravania.app.feature.appsettings.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set here, but it falls inside the 0xf mask. A full rebind therefore
                // recomputes the timer text and also re-attaches both click listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7929870 is the viewModel variable id
        if (7929870 == variableId) {
            setViewModel((ru.bravania.app.feature.otp.OTPFeatureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ru.bravania.app.feature.otp.OTPFeatureViewModel ViewModel) {
        // Sets 0x4 so that the next pass reads the timers from the new model. The listeners are
        // not re-attached, because they already read mViewModel at click time.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7929870);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered LiveData emits. Slot 0 is the seconds LiveData and slot 1 is
        // the minutes LiveData, matching the updateLiveDataRegistration calls. Returning true
        // triggers a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTimerInSeconds((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTimerInMinutes((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTimerInSeconds(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelTimerInSeconds, int fieldId) {
        // fieldId 0 means the whole LiveData value changed. Setting 0x1 then makes the next
        // executeBindings pass reformat the timer text.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTimerInMinutes(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelTimerInMinutes, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and then reset inside the lock, so a change that arrives during
            // this pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTimerInSeconds = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTimerInMinutes = null;
        java.lang.String viewModelOtpUtilsFormatOtp2Int1toViewModelTimerInMinutesValueStringRObjectViewModelTimerInSecondsValueStringRObjectOtptimer = null;
        ru.bravania.app.feature.otp.OTPFeatureViewModel viewModel = mViewModel;
        java.lang.Integer viewModelTimerInSecondsValue = null;
        java.lang.Integer viewModelTimerInMinutesValue = null;

        // With a null view model, both LiveData references stay null. The registrations are then
        // cleared, and both Integer values stay null.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.timerInSeconds
                    viewModelTimerInSeconds = viewModel.getTimerInSeconds();
                    // read viewModel.timerInMinutes
                    viewModelTimerInMinutes = viewModel.getTimerInMinutes();
                }
                // Swaps the observed object in each slot for the current LiveData, so emissions
                // from a previous view model's timers no longer mark this binding dirty.
                updateLiveDataRegistration(0, viewModelTimerInSeconds);
                updateLiveDataRegistration(1, viewModelTimerInMinutes);


                if (viewModelTimerInSeconds != null) {
                    // read viewModel.timerInSeconds.getValue()
                    viewModelTimerInSecondsValue = viewModelTimerInSeconds.getValue();
                }
                if (viewModelTimerInMinutes != null) {
                    // read viewModel.timerInMinutes.getValue()
                    viewModelTimerInMinutesValue = viewModelTimerInMinutes.getValue();
                }

                // Passes minutes first and seconds second to the otp_timer string resource. For
                // example, if minutes is 2 and seconds is 5, those two Integers become the format
                // arguments in that order.
                viewModelOtpUtilsFormatOtp2Int1toViewModelTimerInMinutesValueStringRObjectViewModelTimerInSecondsValueStringRObjectOtptimer = java.lang.String.format(this.otpTimer.getResources().getString(R.string.otp_timer), viewModelTimerInMinutesValue, viewModelTimerInSecondsValue);
        }
        // Only the 0x8 bit from invalidateAll reaches this branch. The constructor's first pass
        // attaches mCallback44 to copyCode and mCallback45 to generateOtp.
        if ((dirtyFlags & 0x8L) != 0) {

            this.copyCode.setOnClickListener(mCallback44);
            this.generateOtp.setOnClickListener(mCallback45);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.otpTimer, viewModelOtpUtilsFormatOtp2Int1toViewModelTimerInMinutesValueStringRObjectViewModelTimerInSecondsValueStringRObjectOtptimer);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ru.bravania.app.feature.otp.OTPFeatureViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Id 2 comes from generateOtp and id 1 from copyCode. If no view model is set yet, either
        // click does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onGeneratePasswordClick()
                    viewModel.onGeneratePasswordClick();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCopyToClipboardClick();
                }
                break;
            }
        }
    }
}
