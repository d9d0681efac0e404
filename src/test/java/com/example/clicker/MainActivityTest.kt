/*
 * Robolectric tests drive MainActivity through its buttons and check the click count, stage label,
 * toasts, the step field and the count stored by AppPreferences. Judging by the assertions, button
 * adds clicks, button3 tries to raise the stage and button2 resets. Each test launches activities
 * with launch(), clicks with press and reads labels with shown.
 */
package com.example.clicker

import android.widget.TextView
import com.example.clicker.storage.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * The !! makes a missing view id fail the test at once.
     */
    private fun MainActivity.press(id: Int, times: Int = 1) = repeat(times) { findViewById<TextView>(id)!!.performClick() }

    private fun MainActivity.shown(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun launchShowsSavedCountAndStartsStageOver() {
        val first = launch()
        assertEquals("0", first.shown(R.id.textView))
        first.press(R.id.button, 100)
        first.press(R.id.button3)
        // The count saved by the first activity survives relaunch, but the stage label and step
        // start over at 100 and 1.
        val next = launch()
        assertEquals("100", next.shown(R.id.textView))
        assertEquals("Текущая стадия: 100", next.shown(R.id.textView2))
        assertEquals(1, next.step)
    }

    @Test
    fun clickAddsStepShowsAndSavesIt() {
        val activity = launch()
        activity.press(R.id.button, 3)
        assertEquals("3", activity.shown(R.id.textView))
        // Reading through a new AppPreferences shows every click is saved right away.
        assertEquals(3, AppPreferences(activity).load())
    }

    @Test
    fun upgradeNeedsClicksUpToStage() {
        val activity = launch()
        // 99 clicks is one short of the first stage of 100, so the upgrade is refused.
        activity.press(R.id.button, 99)
        activity.press(R.id.button3)
        assertEquals("У вас недостаточно кликов для повышения стадии :( 100", getTextOfLatestToast())
        assertEquals(1, activity.step)
        // At exactly 100 the upgrade succeeds, and the count stays at 100.
        activity.press(R.id.button)
        activity.press(R.id.button3)
        assertEquals("Текущая стадия повышена до 200", getTextOfLatestToast())
        assertEquals("Текущая стадия: 200", activity.shown(R.id.textView2))
        assertEquals(2, activity.step)
        assertEquals("100", activity.shown(R.id.textView))
    }

    @Test
    fun resetZeroesAndSavesIt() {
        val activity = launch()
        activity.press(R.id.button, 100)
        activity.press(R.id.button3)
        // Reset after an upgrade also puts the stage back to 100 and step to 1.
        activity.press(R.id.button2)
        assertEquals("0", activity.shown(R.id.textView))
        assertEquals("Текущая стадия: 100", activity.shown(R.id.textView2))
        assertEquals(1, activity.step)
        assertEquals(0, AppPreferences(activity).load())
    }
}
