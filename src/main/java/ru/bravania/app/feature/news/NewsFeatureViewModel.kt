package ru.bravania.app.feature.news

import ru.bravania.lib.std.mvvm.BaseViewModel

/** The news activity's model: it holds the subscriptions of the activity's lifetime. */
class NewsFeatureViewModel : BaseViewModel()
