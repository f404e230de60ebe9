package model

import androidx.lifecycle.ViewModel

/**
 * The guide screen's view model; the screen keeps no state in it yet.
 */
class GuideViewModel : ViewModel()
