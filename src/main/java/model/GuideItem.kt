package model

import androidx.annotation.StringRes

/**
 * One topic of the guide: the string ids of its title and its text.
 */
data class GuideItem(@StringRes val titleRes: Int, @StringRes val textRes: Int)
