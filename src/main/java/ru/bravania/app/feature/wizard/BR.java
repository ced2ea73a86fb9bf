/*
 * Integer ids for bindable variable names; DataBinderMapperImpl maps these same values back to the
 * names.
 */
package ru.bravania.app.feature.wizard;

public class BR {
    public static final int _all = 0;

    public static final int viewModel = 7733249;

    public static final int item = 7733248;
}
