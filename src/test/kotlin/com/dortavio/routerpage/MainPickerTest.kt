/*
 * Tests the brand and model pickers of Main. Picking a brand reloads its models, and picking a
 * model shows its login and stores the brand and model names for the next start. A pick in the
 * login dialog updates the main screen, and the spinner adapters' positionOf falls back to zero
 * for an unknown name.
 */
package com.dortavio.routerpage

import android.webkit.HttpAuthHandler
import android.widget.Spinner
import android.widget.TextView
import app.spinner.BrandSpinnerAdapter
import app.spinner.ModelSpinnerAdapter
import catalog.Brand
import catalog.Model
import com.dortavio.routerpage.screens.main.Main
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainPickerTest {

    /**
     * Every test starts with the tour marked taken and the gateway set, so Main opens straight on
     * the router page.
     */
    @Before
    fun noTour() {
        prefs().edit().putBoolean("guided_tour_taken", true).commit()
        setGateway(LOCALHOST)
    }

    private fun Main.pick(spinnerId: Int, name: String) {
        val spinner = findViewById<Spinner>(spinnerId)
        // first throws NoSuchElementException when no entry has that name, failing the test
        // instead of selecting a wrong item.
        spinner.setSelection((0 until spinner.count).first { spinner.nameAt(it) == name })
        idle()
    }

    /**
     * The brand and model adapters return different item types, so the name is read by type; any
     * other type fails the cast.
     */
    private fun Spinner.nameAt(position: Int) = when (val item = adapter.getItem(position)) {
        is Brand -> item.name
        else -> (item as Model).name
    }

    private fun Main.shown(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Main.selected() = findViewById<Spinner>(R.id.brandsSpinner).let { it.nameAt(it.selectedItemPosition) } +
        "/" + findViewById<Spinner>(R.id.modelsSpinner).let { it.nameAt(it.selectedItemPosition) }

    @Test
    fun pickedModelShowsItsLoginAndComesBackOnTheNextStart() {
        val main = start(Main::class.java)
        main.pick(R.id.brandsSpinner, "Netgear")
        main.pick(R.id.modelsSpinner, "WNR2000")
        assertEquals("admin", main.shown(R.id.tvUsername))
        assertEquals("password", main.shown(R.id.tvPassword))

        val again = start(Main::class.java)
        assertEquals("Netgear/WNR2000", again.selected())
        assertEquals("password", again.shown(R.id.tvPassword))
        assertEquals("Netgear", prefs().getString("brand", null))
        assertEquals("WNR2000", prefs().getString("model", null))
    }

    @Test
    fun brandChangeReloadsItsModelsAndAMissingPasswordShowsNone() {
        val main = start(Main::class.java)
        main.pick(R.id.brandsSpinner, "D-Link")
        val models = main.findViewById<Spinner>(R.id.modelsSpinner)
        // D-Link lists exactly two models in catalog order, the first one is selected, and its
        // missing password shows the none string.
        assertEquals(listOf("DIR-615", "DIR-842"), (0 until models.count).map { models.nameAt(it) })
        assertEquals("D-Link/DIR-615", main.selected())
        assertEquals(main.getString(R.string.none), main.shown(R.id.tvPassword))
    }

    @Test
    fun modelPickedInTheLoginDialogShowsOnTheMainScreen() {
        val main = start(Main::class.java)
        val handler = object : HttpAuthHandler() {}
        shadowOf(main.webView()).webViewClient.onReceivedHttpAuthRequest(main.webView(), handler, "127.0.0.1", "router")
        idle()
        // Position 1 in the dialog's model spinner holds RT-N12 here, and the choice reaches both
        // the preferences and the main screen.
        ShadowDialog.getLatestDialog().findViewById<Spinner>(R.id.dialogModelSpinner).setSelection(1)
        idle()
        assertEquals("RT-N12", prefs().getString("model", null))
        assertEquals("admin", main.shown(R.id.tvUsername))
    }

    @Test
    fun positionOfAnUnknownNameIsZero() {
        val context = RuntimeEnvironment.getApplication()
        val brands = BrandSpinnerAdapter(context).apply { setItems(arrayListOf(Brand(1, "A"), Brand(2, "B"))) }
        val models = ModelSpinnerAdapter(context).apply { setItems(listOf(Model("X", null, null), Model("Y", null, null))) }
        // B sits at position 1, while an unknown name returns 0, the first entry, rather than a
        // negative index.
        assertEquals(listOf(1, 0), listOf(brands.positionOf("B"), brands.positionOf("Unknown")))
        assertEquals(listOf(1, 0), listOf(models.positionOf("Y"), models.positionOf("Unknown")))
    }
}
