/*
 * Holds the views of an image-picker dialog and its AccountViewModel variable. The views are a
 * title, a gallery row and a camera row, each a LinearLayout with a text, and a cancel button. A
 * subclass supplies the inflated views through the constructor and implements setViewModel.
 * getViewModel returns whatever that setter stores.
 */
package ru.bravania.app.feature.profile.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of fragment_dialog_image_picker.xml; FragmentDialogImagePickerBindingImpl binds them.
 */
public abstract class FragmentDialogImagePickerBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton cancel;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView dialogTitle;

    @NonNull
    public final android.widget.LinearLayout galleryPicker;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView galleryPickerTitle;

    @NonNull
    public final android.widget.LinearLayout photoPicker;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView photoPickerButton;

    @Bindable
    protected ru.bravania.app.feature.profile.account.AccountViewModel mViewModel;

    /**
     * The views are stored as passed, in parameter order, with no null checks. _localFieldCount
     * goes unchanged to ViewDataBinding and caps how many observable sources a subclass may
     * register.
     */
    protected FragmentDialogImagePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatButton cancel,
        androidx.appcompat.widget.AppCompatTextView dialogTitle,
        android.widget.LinearLayout galleryPicker,
        androidx.appcompat.widget.AppCompatTextView galleryPickerTitle,
        android.widget.LinearLayout photoPicker,
        androidx.appcompat.widget.AppCompatTextView photoPickerButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.dialogTitle = dialogTitle;
        this.galleryPicker = galleryPicker;
        this.galleryPickerTitle = galleryPickerTitle;
        this.photoPicker = photoPicker;
        this.photoPickerButton = photoPickerButton;
    }

    /**
     * Implementations must store the value in mViewModel, since getViewModel reads only that
     * field.
     */
    public abstract void setViewModel(@Nullable ru.bravania.app.feature.profile.account.AccountViewModel viewModel);

    @Nullable
    public ru.bravania.app.feature.profile.account.AccountViewModel getViewModel() {
        return mViewModel;
    }
}
