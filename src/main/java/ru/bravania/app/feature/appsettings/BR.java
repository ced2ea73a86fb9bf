/*
 * Maps each name to a fixed int: _all is 0, and the other fifteen names, in alphabetical order,
 * take consecutive values from 7929856 to 7929870.
 */
package ru.bravania.app.feature.appsettings;

public class BR {
      public static final int _all = 0;

      /**
       * Each value is one more than the previous, so a name's position in this list fixes its
       * number.
       */
      public static final int allStarlineAppsVisible = 7929856;

      public static final int cacheDataViewModel = 7929857;

      public static final int canAuthenticate = 7929858;

      public static final int clientInfo = 7929859;

      public static final int diagnosticsViewModel = 7929860;

      public static final int feedbackVisible = 7929861;

      public static final int helpVisible = 7929862;

      public static final int item = 7929863;

      public static final int languageForced = 7929864;

      public static final int newsVisible = 7929865;

      public static final int otpVisible = 7929866;

      public static final int soundType = 7929867;

      public static final int unreadMessagesViewModel = 7929868;

      public static final int updateReadyToInstallViewModel = 7929869;

      public static final int viewModel = 7929870;
}
