/*
 * Supplies, through one static factory, an argument-free navigation action from entering a PIN to
 * the repeat PIN screen; the private constructor blocks instantiation.
 */
package ru.bravania.app.feature.securitysettings.access.pin;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mazda.ru.appsettings.R;

public class SetPinFragmentDirections {
  private SetPinFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSetPinFragmentToRepeatSetPinFragment() {
    return new ActionOnlyNavDirections(R.id.action_setPinFragment_to_repeatSetPinFragment);
  }
}
