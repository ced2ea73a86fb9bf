/*
 * Assigns fixed integer ids to bindable property names, with _all as zero.
 */
package ru.bravania.alarmwidget.main;

public class BR {
    public static final int _all = 0;
    public static final int canAuthenticate = 1;
    public static final int item = 2;
    public static final int updateAlreadyDownloaded = 3;
    public static final int viewModel = 4;}
