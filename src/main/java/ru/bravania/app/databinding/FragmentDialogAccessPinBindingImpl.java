/*
 * Binds the PIN dialog views to an EnterPinViewModel and a canAuthenticate flag. It finds the
 * views once, wires eleven click listeners that forward key presses to the view model, and keeps
 * the visibility of the backspace and fingerprint buttons in step with two LiveData values. Each
 * setter and each LiveData change sets a bit in mDirtyFlags under a lock and asks for a rebind;
 * executeBindings later takes and clears those bits and recomputes only the views whose inputs
 * changed. The backspace button is hidden while the PIN is empty, and the fingerprint button shows
 * only when both fingerprintVisible and canAuthenticate are true.
 */
package ru.bravania.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.R;

/**
 * Implements the callback Listener so that every OnClickListener built in the constructor calls
 * back into _internalCallbackOnClick with its own source id.
 */
public class FragmentDialogAccessPinBindingImpl extends FragmentDialogAccessPinBinding implements ru.bravania.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, mapped to slots 13 to 19 of the bindings
     * array; slots 0 to 12 hold the root and the views that do have expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(ru.bravania.app.R.id.toolbar, 13);
        sViewsWithIds.put(ru.bravania.app.R.id.pin_list, 14);
        sViewsWithIds.put(ru.bravania.app.R.id.securePin1, 15);
        sViewsWithIds.put(ru.bravania.app.R.id.securePin2, 16);
        sViewsWithIds.put(ru.bravania.app.R.id.securePin3, 17);
        sViewsWithIds.put(ru.bravania.app.R.id.securePin4, 18);
        sViewsWithIds.put(ru.bravania.app.R.id.logoutBtn, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    /**
     * Each listener is built once in the constructor with a fixed source id and attached to its
     * key in executeBindings; the id, not the field name, decides which key a click enters.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    /**
     * Looks up the 20 view slots of the layout through mapBindings, then passes the filled array
     * to the private constructor.
     */
    public FragmentDialogAccessPinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentDialogAccessPinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 2 reserves LiveData slot 0 for fingerprintVisible and slot 1 for pinEmpty;
        // the casts take each view from its slot, for example keyBtn0 from slot 1 and toolbar from
        // slot 13.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[19]
            , (android.widget.LinearLayout) bindings[14]
            , (ru.bravania.app.ui.PinViewApp) bindings[15]
            , (ru.bravania.app.ui.PinViewApp) bindings[16]
            , (ru.bravania.app.ui.PinViewApp) bindings[17]
            , (ru.bravania.app.ui.PinViewApp) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        // Clears the tags through which mapBindings found these views, now that the views are held
        // in fields.
        this.backspaceBtn.setTag(null);
        this.fingerprintBtn.setTag(null);
        this.keyBtn0.setTag(null);
        this.keyBtn1.setTag(null);
        this.keyBtn2.setTag(null);
        this.keyBtn3.setTag(null);
        this.keyBtn4.setTag(null);
        this.keyBtn5.setTag(null);
        this.keyBtn6.setTag(null);
        this.keyBtn7.setTag(null);
        this.keyBtn8.setTag(null);
        this.keyBtn9.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with the root view so the binding can later be looked up from
        // it.
        setRootTag(root);
        // listeners
        mCallback17 = new ru.bravania.app.generated.callback.OnClickListener(this, 4);
        mCallback15 = new ru.bravania.app.generated.callback.OnClickListener(this, 2);
        mCallback23 = new ru.bravania.app.generated.callback.OnClickListener(this, 10);
        mCallback21 = new ru.bravania.app.generated.callback.OnClickListener(this, 8);
        mCallback19 = new ru.bravania.app.generated.callback.OnClickListener(this, 6);
        mCallback20 = new ru.bravania.app.generated.callback.OnClickListener(this, 7);
        mCallback16 = new ru.bravania.app.generated.callback.OnClickListener(this, 3);
        mCallback14 = new ru.bravania.app.generated.callback.OnClickListener(this, 1);
        mCallback24 = new ru.bravania.app.generated.callback.OnClickListener(this, 11);
        mCallback22 = new ru.bravania.app.generated.callback.OnClickListener(this, 9);
        mCallback18 = new ru.bravania.app.generated.callback.OnClickListener(this, 5);
        // Runs after the listeners exist, because the first executeBindings attaches them; it
        // replaces the all-ones start value of mDirtyFlags with just the invalidate-all bit.
        invalidateAll();
    }

    /**
     * Sets only bit 0x10, which makes every branch of the next executeBindings run: 0x10 is part
     * of both the 0x1d and 0x1a masks, and on its own it triggers attaching the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 1 and 4 are the same ids the two setters pass to notifyPropertyChanged; any other id
     * changes nothing and returns false, telling the caller that the variable is not part of this
     * layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setCanAuthenticate((java.lang.Boolean) variable);
        }
        else if (4 == variableId) {
            setViewModel((ru.bravania.app.access.pin.EnterPinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the flag first, then sets bit 0x4 under the lock, so a running executeBindings either
     * sees the new value or leaves the bit for the next pass; 0x4 lies only in mask 0x1d, so only
     * the fingerprint button is recomputed.
     */
    @Override
    public void setCanAuthenticate(@Nullable java.lang.Boolean CanAuthenticate) {
        this.mCanAuthenticate = CanAuthenticate;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is in both masks 0x1d and 0x1a, so a new view model re-reads both LiveData values,
     * re-registers both observers and refreshes the visibility of both buttons.
     */
    @Override
    public void setViewModel(@Nullable ru.bravania.app.access.pin.EnterPinViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Local field ids match the slots given to updateLiveDataRegistration in executeBindings: 0
     * for fingerprintVisible and 1 for pinEmpty; any other id is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFingerprintVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPinEmpty((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 means the LiveData value as a whole changed; the method then sets bit 0x1 so
     * the fingerprint button is recomputed, and returns true to report the change as relevant.
     */
    private boolean onChangeViewModelFingerprintVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelFingerprintVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same pattern for pinEmpty, with bit 0x2 selecting the backspace visibility
     * update.
     */
    private boolean onChangeViewModelPinEmpty(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPinEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and zeroes the field under the lock, so a change that arrives while this
        // method runs sets a fresh bit and is handled on the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both variables once into locals, so one pass works on a single pair of values even
        // if a setter runs in the meantime.
        java.lang.Boolean canAuthenticate = mCanAuthenticate;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFingerprintVisible = null;
        boolean viewModelPinEmptyAndroidxLifecycleLiveDataBooleanGetValue = false;
        int viewModelPinEmptyViewGONEViewVISIBLE = 0;
        java.lang.Boolean viewModelPinEmptyGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPinEmpty = null;
        java.lang.Boolean viewModelFingerprintVisibleGetValue = null;
        ru.bravania.app.access.pin.EnterPinViewModel viewModel = mViewModel;
        boolean viewModelFingerprintVisibleAndroidxLifecycleLiveDataBooleanGetValue = false;
        int canAuthenticateAndViewModelFingerprintVisibleInt0ViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxCanAuthenticate = false;
        int viewModelFingerprintVisibleInt0ViewGONEViewVISIBLE = 0;

        // Mask 0x1f covers the five input bits; when none is set, nothing is read from the view
        // model and no visibility changes.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x1d covers fingerprintVisible, canAuthenticate, viewModel and invalidate-all;
            // the LiveData is read even when only canAuthenticate changed, because the fingerprint
            // visibility depends on both values.
            if ((dirtyFlags & 0x1dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fingerprintVisible()
                        viewModelFingerprintVisible = viewModel.getFingerprintVisible();
                    }
                    // Registers in slot 0 whatever LiveData the current view model returns, or
                    // null when there is no view model, so later changes arrive through
                    // onFieldChange with id 0.
                    updateLiveDataRegistration(0, viewModelFingerprintVisible);


                    if (viewModelFingerprintVisible != null) {
                        // read viewModel.fingerprintVisible().getValue()
                        viewModelFingerprintVisibleGetValue = viewModelFingerprintVisible.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.fingerprintVisible().getValue())
                    viewModelFingerprintVisibleAndroidxLifecycleLiveDataBooleanGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFingerprintVisibleGetValue);
                // Records the value just read in the local copy as bit 0x400 (true) or 0x200
                // (false); these bits never reach mDirtyFlags and only steer the rest of this
                // pass.
                if((dirtyFlags & 0x1dL) != 0) {
                    if(viewModelFingerprintVisibleAndroidxLifecycleLiveDataBooleanGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            // Mask 0x1a covers pinEmpty, viewModel and invalidate-all, which are the inputs of the
            // backspace visibility.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pinEmpty()
                        viewModelPinEmpty = viewModel.getPinEmpty();
                    }
                    // Slot 1 observes pinEmpty in the same way that slot 0 observes
                    // fingerprintVisible.
                    updateLiveDataRegistration(1, viewModelPinEmpty);


                    if (viewModelPinEmpty != null) {
                        // read viewModel.pinEmpty().getValue()
                        viewModelPinEmptyGetValue = viewModelPinEmpty.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.pinEmpty().getValue())
                    viewModelPinEmptyAndroidxLifecycleLiveDataBooleanGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPinEmptyGetValue);
                // An empty PIN (true) hides the backspace button; false, a null LiveData value and
                // a missing view model all unbox to false and show it.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelPinEmptyAndroidxLifecycleLiveDataBooleanGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.pinEmpty().getValue()) ? View.GONE : View.VISIBLE
                    viewModelPinEmptyViewGONEViewVISIBLE = ((viewModelPinEmptyAndroidxLifecycleLiveDataBooleanGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // canAuthenticate is read only when fingerprintVisible came out true; otherwise its value
        // cannot change the result.
        if ((dirtyFlags & 0x400L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(canAuthenticate)
            androidxDatabindingViewDataBindingSafeUnboxCanAuthenticate = androidx.databinding.ViewDataBinding.safeUnbox(canAuthenticate);
        if((dirtyFlags & 0x400L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxCanAuthenticate) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }


            // read androidx.databinding.ViewDataBinding.safeUnbox(canAuthenticate) ? View.VISIBLE : View.GONE
            canAuthenticateAndViewModelFingerprintVisibleInt0ViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxCanAuthenticate) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x1dL) != 0) {

            // The fingerprint button is GONE whenever fingerprintVisible is false; when it is
            // true, canAuthenticate decides. Example: fingerprintVisible true with canAuthenticate
            // null unboxes to false and gives GONE, while both true gives VISIBLE.
            viewModelFingerprintVisibleInt0ViewGONEViewVISIBLE = ((viewModelFingerprintVisibleAndroidxLifecycleLiveDataBooleanGetValue) ? (canAuthenticateAndViewModelFingerprintVisibleInt0ViewGONEViewVISIBLE) : (true) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Listeners are attached only on a full invalidate, because they are final and depend on
        // neither variable; fingerprintBtn and logoutBtn get no listener here.
        if ((dirtyFlags & 0x10L) != 0) {

            this.backspaceBtn.setOnClickListener(mCallback24);
            this.keyBtn0.setOnClickListener(mCallback14);
            this.keyBtn1.setOnClickListener(mCallback21);
            this.keyBtn2.setOnClickListener(mCallback22);
            this.keyBtn3.setOnClickListener(mCallback23);
            this.keyBtn4.setOnClickListener(mCallback15);
            this.keyBtn5.setOnClickListener(mCallback17);
            this.keyBtn6.setOnClickListener(mCallback20);
            this.keyBtn7.setOnClickListener(mCallback18);
            this.keyBtn8.setOnClickListener(mCallback16);
            this.keyBtn9.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.backspaceBtn.setVisibility(viewModelPinEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            this.fingerprintBtn.setVisibility(viewModelFingerprintVisibleInt0ViewGONEViewVISIBLE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener was built with. Ids 1 to 10 send the string resource of
        // one digit key to onEnterChar, for example id 8 from keyBtn1 sends key_1, and id 11 from
        // backspaceBtn calls onDeleteClick.
        switch(sourceId) {
            case 1: {
                ru.bravania.app.access.pin.EnterPinViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click that comes before any view model is set does nothing instead of failing.
                if (viewModelJavaLangObjectNull) {




                    // The character comes from the key_0 string resource, read through the
                    // button's resources, not from the text the button shows.
                    viewModel.onEnterChar(this.keyBtn0.getResources().getString(R.string.key_0));
                }
                break;
            }
            case 2: {
                ru.bravania.app.access.pin.EnterPinViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onEnterChar(this.keyBtn4.getResources().getString(R.string.key_4));
                }
                break;
            }
            case 3: {
                ru.bravania.app.access.pin.EnterPinViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onEnterChar(this.keyBtn8.getResources().getString(R.string.key_8));
                }
                break;
            }
            case 4: {
                ru.bravania.app.access.pin.EnterPinViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onEnterChar(this.keyBtn5.getResources().getString(R.string.key_5));
                }
                break;
            }
            case 5: {
                ru.bravania.app.access.pin.EnterPinViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onEnterChar(this.keyBtn7.getResources().getString(R.string.key_7));
                }
                break;
            }
            case 6: {
                ru.bravania.app.access.pin.EnterPinViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onEnterChar(this.keyBtn9.getResources().getString(R.string.key_9));
                }
                break;
            }
            case 7: {
                ru.bravania.app.access.pin.EnterPinViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onEnterChar(this.keyBtn6.getResources().getString(R.string.key_6));
                }
                break;
            }
            case 8: {
                ru.bravania.app.access.pin.EnterPinViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onEnterChar(this.keyBtn1.getResources().getString(R.string.key_1));
                }
                break;
            }
            case 9: {
                ru.bravania.app.access.pin.EnterPinViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onEnterChar(this.keyBtn2.getResources().getString(R.string.key_2));
                }
                break;
            }
            case 10: {
                ru.bravania.app.access.pin.EnterPinViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onEnterChar(this.keyBtn3.getResources().getString(R.string.key_3));
                }
                break;
            }
            case 11: {
                ru.bravania.app.access.pin.EnterPinViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onDeleteClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.fingerprintVisible()
        flag 1 (0x2L): viewModel.pinEmpty()
        flag 2 (0x4L): canAuthenticate
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): safeUnbox(canAuthenticate) is false
        flag 6 (0x40L): safeUnbox(canAuthenticate) is true
        flag 7 (0x80L): safeUnbox(viewModel.pinEmpty().getValue()) is false
        flag 8 (0x100L): safeUnbox(viewModel.pinEmpty().getValue()) is true
        flag 9 (0x200L): safeUnbox(viewModel.fingerprintVisible().getValue()) is false
        flag 10 (0x400L): safeUnbox(viewModel.fingerprintVisible().getValue()) is true
    flag mapping end*/
}
