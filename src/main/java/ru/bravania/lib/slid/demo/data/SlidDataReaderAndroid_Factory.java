/*
 * Builds SlidDataReaderAndroid objects for injection by taking an Android Context from the stored
 * provider and passing it to the reader's constructor through newInstance.
 */
package ru.bravania.lib.slid.demo.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SlidDataReaderAndroid_Factory implements Factory<SlidDataReaderAndroid> {
  private final Provider<Context> contextProvider;

  public SlidDataReaderAndroid_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SlidDataReaderAndroid get() {
    // A new reader is constructed on every call, and the Context is fetched from the provider each
    // time.
    return newInstance(contextProvider.get());
  }

  public static SlidDataReaderAndroid_Factory create(Provider<Context> contextProvider) {
    return new SlidDataReaderAndroid_Factory(contextProvider);
  }

  public static SlidDataReaderAndroid newInstance(Context context) {
    return new SlidDataReaderAndroid(context);
  }
}
