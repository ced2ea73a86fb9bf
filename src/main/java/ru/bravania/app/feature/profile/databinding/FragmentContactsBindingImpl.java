/*
 * Binds the contacts screen layout to a ContactsViewModel. It observes the view model's contacts
 * LiveData, shows the empty-state view only when the list is empty or absent, passes the list to
 * the recycler view, and routes clicks on three floating buttons and a background view to
 * view-model methods. Setters and LiveData changes OR bits into mDirtyFlags under the instance
 * lock and request a rebind. executeBindings later takes and clears those bits and updates only
 * the views they cover. Click handlers read mViewModel when the click happens, so a view model set
 * after binding still receives clicks.
 */
package ru.bravania.app.feature.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.profile.R;
import ru.bravania.app.feature.profile.generated.callback.OnClickListener;

public class FragmentContactsBindingImpl extends FragmentContactsBinding  implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by resource id rather than by layout tag are mapped to their slot in the
        // bindings array, so the toolbar lands in slot 7.
        sViewsWithIds.put(R.id.toolbar, 7);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Each listener carries the source id given in the constructor, and that id picks the case in
     * _internalCallbackOnClick: mCallback13 carries 4, mCallback15 carries 2, mCallback14 carries
     * 3 and mCallback12 carries 1, so the field suffixes do not match the ids.
     */
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback12;

    public FragmentContactsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree into an 8-slot array before the private constructor
        // casts each slot: 0 is the root layout, 1 to 6 are the views whose tags are cleared
        // below, and 7 is the toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentContactsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding watches; its only slot, 0, holds
        // the contacts LiveData registered in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            );
        // Clears the layout tags that were used to locate these views during mapping.
        this.emptyContacts.setTag(null);
        this.floatingActionAdd.setTag(null);
        this.floatingActionAddEmail.setTag(null);
        this.floatingActionAddPhone.setTag(null);
        this.floatingBg.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        mCallback13 = new OnClickListener(this, 4);
        mCallback15 = new OnClickListener(this, 2);
        mCallback14 = new OnClickListener(this, 3);
        mCallback12 = new OnClickListener(this, 1);
        // Ends construction with the full-rebind bit set, so the first executeBindings reads the
        // view model and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them; 0x4 falls inside both the 0x7
                // data mask and the 0x4 listener mask in executeBindings, so this one bit forces a
                // full refresh.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the all-ones start value, means a rebind is still pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // This id matches the one setViewModel passes to notifyPropertyChanged; any other id
            // returns false, so the caller can tell the variable was not taken.
            if (7798787 == variableId) {
                setViewModel((ru.bravania.app.feature.profile.contacts.ContactsViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(ru.bravania.app.feature.profile.contacts.ContactsViewModel ViewModel) {
        // The reference is stored before the flag is set, so the rebind this call requests reads
        // the new view model. A null view model is accepted: executeBindings then treats the list
        // as empty and clicks do nothing.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7798787);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only watched field; a change reported for any other slot is ignored and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContacts((androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.profile.contacts.ItemContact>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContacts(androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.profile.contacts.ItemContact>> ViewModelContacts, int fieldId) {
        // Only fieldId 0 marks the contacts bit and returns true; other property ids leave the
        // flags unchanged.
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
        // Copying and zeroing the flags in one locked step means a change arriving while views are
        // updated sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelContactsGetValueSizeViewVISIBLEViewGONE = 0;
        boolean viewModelContactsGetValueSizeEq0 = false;
        java.util.List<ru.bravania.app.feature.profile.contacts.ItemContact> viewModelContactsGetValue = null;
        ru.bravania.app.feature.profile.contacts.ContactsViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.profile.contacts.ItemContact>> viewModelContacts = null;
        int viewModelContactsGetValueSize = 0;

        // Any of the contacts-value, view-model or full-rebind bits re-reads the whole chain from
        // view model to list size.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.contacts
                    viewModelContacts = viewModel.getContacts();
                }
                // Moves slot 0's observer to the current LiveData, dropping the one on a previous
                // view model's LiveData; passing null when there is no view model drops the
                // registration.
                updateLiveDataRegistration(0, viewModelContacts);


                if (viewModelContacts != null) {
                    // read viewModel.contacts.getValue()
                    viewModelContactsGetValue = viewModelContacts.getValue();
                }


                // read viewModel.contacts.getValue().size()
                viewModelContactsGetValueSize = ViewDataBinding.safeUnbox(viewModelContactsGetValue != null ? viewModelContactsGetValue.size() : null);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelContactsGetValueSize == 0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.contacts.getValue().size() == 0
                viewModelContactsGetValueSizeEq0 = viewModelContactsGetValueSize == 0;

                // read viewModel.contacts.getValue().size() == 0 ? View.VISIBLE : View.GONE
                viewModelContactsGetValueSizeViewVISIBLEViewGONE = ((viewModelContactsGetValueSizeEq0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // Example: a list of three contacts gives size 3, so emptyContacts is GONE; a null
            // view model, a null LiveData value or an empty list all give size 0 through safeUnbox
            // and make it VISIBLE.
            this.emptyContacts.setVisibility(viewModelContactsGetValueSizeViewVISIBLEViewGONE);
            // The recycler view receives the same list, which is null when the view model, its
            // LiveData or its value is missing.
            ru.bravania.app.ui.adapter.BindableAdapterKt.setRecyclerViewProperties(this.recyclerView, viewModelContactsGetValue);
        }
        // Listeners are attached only on a full rebind; because they read mViewModel when clicked,
        // a later view-model change needs no re-attachment.
        if ((dirtyFlags & 0x4L) != 0) {
            this.floatingActionAdd.setOnClickListener(mCallback13);
            this.floatingActionAddEmail.setOnClickListener(mCallback15);
            this.floatingActionAddPhone.setOnClickListener(mCallback14);
            this.floatingBg.setOnClickListener(mCallback12);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelNull;
        // viewModel != null
        viewModelNull = false;
        // Each case reads mViewModel when the click happens and does nothing when it is null, so
        // clicks before a view model is set are dropped.
        switch(sourceId) {
            // Source id 4 comes from mCallback13 on floatingActionAdd.
            case 4: {
                // viewModel
                ru.bravania.app.feature.profile.contacts.ContactsViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNull = (viewModel) != (null);
                if (viewModelNull) {



                    viewModel.onAddContactClick();
                }
                break;
            }
            // Source id 2 comes from mCallback15 on floatingActionAddEmail.
            case 2: {
                // viewModel
                ru.bravania.app.feature.profile.contacts.ContactsViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNull = (viewModel) != (null);
                if (viewModelNull) {



                    viewModel.onAddEmailClick();
                }
                break;
            }
            // Source id 3 comes from mCallback14 on floatingActionAddPhone.
            case 3: {
                // viewModel
                ru.bravania.app.feature.profile.contacts.ContactsViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNull = (viewModel) != (null);
                if (viewModelNull) {



                    viewModel.onAddPhoneClick();
                }
                break;
            }
            // Source id 1 comes from mCallback12 on floatingBg.
            case 1: {
                // viewModel
                ru.bravania.app.feature.profile.contacts.ContactsViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNull = (viewModel) != (null);
                if (viewModelNull) {



                    viewModel.onFloatingBgClick();
                }
                break;
            }
        }
    }
    // dirty flags: 0x1 viewModel.contacts, 0x2 viewModel, 0x4 rebind all,
    // 0x8 / 0x10 contacts list not empty / empty
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
