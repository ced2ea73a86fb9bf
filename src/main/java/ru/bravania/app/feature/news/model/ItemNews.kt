package ru.bravania.app.feature.news.model

import android.os.Parcelable

/** A row of the news list: a news item or the "loading more" row. */
sealed class ItemNews : Parcelable
