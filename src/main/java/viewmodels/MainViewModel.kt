package viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import catalog.Brand
import catalog.Model
import com.android.billingclient.api.BillingClient
import com.dortavio.routerpage.RSPApp
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import org.json.JSONArray
import org.json.JSONObject

/**
 * State of the main screen: the brand/model catalog shipped in assets/brands.json, the router
 * address, the user's preferences and the billing connection.
 */
class MainViewModel(application: Application) : AndroidViewModel(application) {

    private val prefs = PreferenceManager.getDefaultSharedPreferences(application)
    /**
     * The whole catalog is read and parsed when the view model is created. A missing asset throws
     * IOException, and malformed JSON throws JSONException.
     */
    private val catalog = JSONArray(
        application.assets.open("brands.json").bufferedReader().use { it.readText() })

    private val brandList = MutableLiveData<ArrayList<Brand>>()
    val brands: LiveData<ArrayList<Brand>> = brandList
    private val modelList = MutableLiveData<ArrayList<Model>>()
    val models: LiveData<ArrayList<Model>> = modelList
    private val routerAddress = MutableLiveData<String>()
    val routerIp: LiveData<String> = routerAddress

    /** Logins tried for the current HTTP auth request. */
    var loginAttempts = 0
    var isTrialActive = false
    val firebaseAnalytics = Firebase.analytics
    val billingClient: BillingClient = BillingClient.newBuilder(application)
        .setListener { _, _ -> }
        .enablePendingPurchases()
        .build()

    /** The app-wide subscription state, shared with the screens that read RSPApp.flowIsSubscribed. */
    var isAdFree: Boolean
        get() = getApplication<RSPApp>().flowIsSubscribed.value
        set(value) {
            // Writes the app-wide flow, so every collector of flowIsSubscribed sees the change.
            // GuideTest relies on this to hide the banner.
            getApplication<RSPApp>().subscribed.value = value
        }

    init {
        // Every entry needs an int id and a string name, or getInt/getString throw JSONException.
        // The order follows the file.
        brandList.value = ArrayList((0 until catalog.length()).map { i ->
            val brand = catalog.getJSONObject(i)
            Brand(brand.getInt("id"), brand.getString("name"))
        })
    }

    /** Publishes the models of the brand with the given id (none for an unknown id). */
    fun loadModels(brandId: Int) {
        val models = ArrayList<Model>()
        for (i in 0 until catalog.length()) {
            val brand = catalog.getJSONObject(i)
            // Every brand with this id adds its models, so duplicate ids concatenate their lists.
            if (brand.getInt("id") != brandId) continue
            val list = brand.getJSONArray("models")
            for (j in 0 until list.length()) {
                val model = list.getJSONObject(j)
                // The name is required. The username and password may be missing or JSON null.
                models.add(Model(model.getString("name"), model.nullableString("username"),
                    model.nullableString("password")))
            }
        }
        // Published even when empty, so an unknown id clears the model list.
        modelList.value = models
    }

    /**
     * isNull is true both for a missing key and for JSON null, so both become null instead of
     * throwing or turning into text.
     */
    private fun JSONObject.nullableString(key: String): String? = if (isNull(key)) null else getString(key)

    fun updateRouterIp(ip: String) {
        routerAddress.value = ip
    }

    /**
     * Defaults are null, false and 0L when the key is absent. Writes use apply, which stores in
     * the background.
     */
    fun getStringPref(key: String): String? = prefs.getString(key, null)

    fun putStringPref(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun getBooleanPref(key: String): Boolean = prefs.getBoolean(key, false)

    fun putBooleanPref(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getLong(key: String): Long = prefs.getLong(key, 0L)

    /** Ends the billing connection when the screen goes away. */
    fun cleanup() = billingClient.endConnection()
}
