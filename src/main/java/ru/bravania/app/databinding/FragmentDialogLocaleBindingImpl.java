/*
 * Binds the locale dialog to a LocaleViewModel: its locales LiveData feeds the RecyclerView
 * through BindableAdapterKt.setRecyclerViewProperties, and a click on accept calls onAcceptClick.
 * Setting the view model (0x2), a change in the LiveData (0x1) or a full rebind (0x4) each make
 * executeBindings re-read the list, re-register the observer and pass the list on. The accept
 * listener is attached only on a full rebind and looks up the current view model at click time.
 */
package ru.bravania.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.R;
import ru.bravania.app.ui.adapter.BindableAdapterKt;

public class FragmentDialogLocaleBindingImpl extends FragmentDialogLocaleBinding implements ru.bravania.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * title and cancel have ids but no expressions. They fill slots 3 and 4 and are passed to the
     * base class as the fourth and second views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.cancel, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // click listener
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public FragmentDialogLocaleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: 0 is the root, 1 is recyclerView, 2 is accept, and title and
        // cancel fill the last two.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDialogLocaleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed fields; local field 0 is the locales LiveData.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.accept.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        // listeners
        mCallback9 = new ru.bravania.app.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback9 exists, so the first pass both attaches it and loads the list.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 4 is the variable id of viewModel. Any other id returns false and changes nothing.
        if (4 == variableId) {
            setViewModel((ru.bravania.app.locale.LocaleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ru.bravania.app.locale.LocaleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is inside mask 0x7 but not 0x4, so a new view model reloads the list without
            // re-attaching the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLocales((androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.locale.ItemLocale>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLocales(androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.locale.ItemLocale>> ViewModelLocales, int fieldId) {
        // Only fieldId 0 marks the list dirty (0x1). Returning true lets the base class schedule a
        // rebind.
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
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes made during this pass
        // schedule another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.bravania.app.locale.LocaleViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.locale.ItemLocale>> viewModelLocales = null;
        java.util.List<ru.bravania.app.locale.ItemLocale> viewModelLocalesGetValue = null;

        // A null view model gives a null LiveData, which drops the previous observer, and a null
        // list for the adapter call.
        if ((dirtyFlags & 0x7L) != 0) {



                // read viewModel != null ? viewModel.locales : null
                viewModelLocales = ((viewModel) != (null)) ? (viewModel.getLocales()) : (null);
                // When the binding has a lifecycle owner, later list updates arrive through
                // onFieldChange(0, ...).
                updateLiveDataRegistration(0, viewModelLocales);


                if (viewModelLocales != null) {
                    // read viewModel.locales.getValue()
                    viewModelLocalesGetValue = viewModelLocales.getValue();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only accept gets a listener from this binding; cancel gets none.
            this.accept.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The list is passed as it is and may be null when there is no view model or the
            // LiveData holds no value yet.
            BindableAdapterKt.setRecyclerViewProperties(this.recyclerView, viewModelLocalesGetValue);
        }
    }

    /**
     * There is only one listener here, so sourceId is not checked. A click made while no view
     * model is set does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ru.bravania.app.locale.LocaleViewModel viewModel = mViewModel;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // viewModel.onAcceptClick()
        if (viewModelJavaLangObjectNull) {


            viewModel.onAcceptClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
