/*
 * Keeps typed references to the scanner screen's root layout, image-load button, camera preview,
 * QR frame, hint text and toolbar, plus a bindable slot for a WizardFeatureViewModel. The static
 * inflate and bind factories go through ViewDataBinding with layout activity_scanner, and they
 * return a concrete subclass that passes the view references into the protected constructor.
 * Callers inflate or bind first, then call setViewModel, which each subclass implements.
 */
package ru.bravania.app.feature.wizard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import ru.bravania.app.feature.wizard.R;
import ru.bravania.app.feature.wizard.WizardFeatureViewModel;

public abstract class ActivityScannerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MaterialButton loadImageBtn;

  @NonNull
  public final PreviewView preview;

  @NonNull
  public final ImageView qrCodeFrame;

  @NonNull
  public final AppCompatTextView qrCodeHint;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Returned by getViewModel and assigned only by the subclass's setViewModel, so it stays null
   * until a model is set.
   */
  @Bindable
  protected WizardFeatureViewModel mViewModel;

  protected ActivityScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, MaterialButton loadImageBtn, PreviewView preview,
      ImageView qrCodeFrame, AppCompatTextView qrCodeHint, Toolbar toolbar) {
    // The base class tracks this many observed fields, and the concrete binding decides the count.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.loadImageBtn = loadImageBtn;
    this.preview = preview;
    this.qrCodeFrame = qrCodeFrame;
    this.qrCodeHint = qrCodeHint;
    this.toolbar = toolbar;
  }

  /**
   * Whether setting the model schedules a rebind is left to the concrete binding.
   */
  public abstract void setViewModel(@Nullable WizardFeatureViewModel viewModel);

  @Nullable
  public WizardFeatureViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_scanner into root when attachToRoot is true, and returns
    // the binding created for the new hierarchy.
    return ViewDataBinding.<ActivityScannerBinding>inflateInternal(inflater, R.layout.activity_scanner, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add binding.getRoot() to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityScannerBinding>inflateInternal(inflater, R.layout.activity_scanner, null, false, component);
  }

  /**
   * Wraps a view hierarchy that was already inflated from activity_scanner, instead of inflating a
   * new one.
   */
  public static ActivityScannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so the result is cast to this layout's type.
    return (ActivityScannerBinding)bind(component, view, R.layout.activity_scanner);
  }
}
