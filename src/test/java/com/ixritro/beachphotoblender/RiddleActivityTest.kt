/*
 * Checks the riddle screen's paging, swipe, answer reveal and share. The riddles array holds
 * pairs, with a question at an even index and its answer after it. Page i therefore shows
 * riddles[2i] and reveals riddles[2i+1]. JUnit creates a new instance for each test method, so
 * each test builds a fresh activity.
 */
package com.ixritro.beachphotoblender

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RiddleActivityTest {
    private val activity = Robolectric.buildActivity(RiddleActivity::class.java).setup().get()
    private val riddles = activity.resources.getStringArray(R.array.riddles)
    /**
     * Index of the last page. An array of 20 strings holds 10 riddles, so last is 9 and its
     * question sits at index 18.
     */
    private val last = riddles.size / 2 - 1

    private fun shown() = activity.findViewById<TextView>(R.id.riddle).text.toString()

    @Test
    fun previousAndNextWrapAtBothEnds() {
        assertEquals(riddles[0], shown())
        activity.findViewById<View>(R.id.prevBtn).performClick()
        assertEquals(last, activity.currentIndex)
        assertEquals(riddles[2 * last], shown())
        activity.findViewById<View>(R.id.nextBtn).performClick()
        assertEquals(0, activity.currentIndex)
        assertEquals(riddles[0], shown())
    }

    @Test
    fun aLeftFlingGoesForwardAndIsNoClick() {
        var clicks = 0
        // Counts click events sent for accessibility, which a performed click emits. This shows
        // whether the fling was also taken as a tap.
        activity.page.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun sendAccessibilityEvent(host: View, eventType: Int) {
                if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) clicks++
            }
        }
        val t = SystemClock.uptimeMillis()
        // Moves from 600 to 150 px leftward in 60 ms, which must count as a forward fling.
        activity.page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600f, 300f, 0))
        activity.page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 450f, 300f, 0))
        activity.page.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 300f, 300f, 0))
        activity.page.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 150f, 300f, 0))
        assertEquals(1, activity.currentIndex)
        assertEquals(riddles[2], shown())
        assertEquals(0, clicks)
    }

    @Test
    fun theAnswerButtonRevealsTheAnswer() {
        assertEquals(View.GONE, activity.answer.visibility)
        activity.ansBtn.performClick()
        assertEquals(View.VISIBLE, activity.answer.visibility)
        assertEquals(View.GONE, activity.ansBtn.visibility)
        // Page 0's answer is riddles[1], the entry right after its question.
        assertEquals(riddles[1], activity.answer.text.toString())
    }

    @Test
    fun shareSendsTheRiddleWithTheStoreLink() {
        // Goes to page 1 first, so the shared text must start with riddles[2] rather than the
        // first question.
        activity.findViewById<View>(R.id.nextBtn).performClick()
        activity.findViewById<View>(R.id.shareBtn).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.startsWith(riddles[2]))
        assertTrue(text.endsWith("https://play.google.com/store/apps/details?id=" + activity.packageName))
    }
}
