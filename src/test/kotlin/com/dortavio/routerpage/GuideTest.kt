/*
 * Robolectric tests of the Guide screen. They check the list's size and first row, the banner's
 * visibility as the subscription state changes, and the once-a-day usage event.
 */
package com.dortavio.routerpage

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import adapter.GuideAdapter
import com.dortavio.routerpage.screens.guide.Guide
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import viewmodels.MainViewModel

@RunWith(RobolectricTestRunner::class)
class GuideTest {

    @Test
    fun guideListsItsTopics() {
        val guide = start(Guide::class.java)
        val list = guide.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(26, list.adapter!!.itemCount)
        // Measuring and laying out at a fixed size makes RecyclerView create and bind its visible
        // rows; without it findViewHolderForAdapterPosition would find no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val first = list.findViewHolderForAdapterPosition(0) as GuideAdapter.ViewHolder
        assertEquals(guide.getString(2131755139), first.title.text.toString())
        assertEquals(guide.getString(2131755113), first.text.text.toString())
    }

    @Test
    fun bannerShowsOnlyWhileUnpaid() {
        val ads = start(Guide::class.java).findViewById<FrameLayout>(R.id.adContainer)
        assertEquals(View.VISIBLE, ads.visibility)
        assertTrue(ads.getChildAt(0) is AdView)

        // A fresh MainViewModel writes through isAdFree to the app-wide subscribed flow, so the
        // Guide screen started earlier sees the change without being touched. idle runs the
        // pending main-looper work before the check.
        MainViewModel(RuntimeEnvironment.getApplication()).isAdFree = true
        idle()
        assertEquals(View.GONE, ads.visibility)
    }

    @Test
    fun usageEventIsSentOnceADay() {
        // A stored day other than today lets a usage event go out. Exactly one logged event after
        // both the screen start and the direct call means at most one of them sent it.
        prefs().edit().putString("last_event_day", "2000-01-01").commit()
        start(Guide::class.java)
        RSPApp.getInstance().checkAndSendLastEvent()
        assertEquals(1, ShadowLog.getLogsForTag("FirebaseAnalytics")
            .count { it.msg.startsWith("Logging event: daily_usage,") })
    }
}
