/*
 * The billing listener posts each purchases update with a null list replaced by an empty one.
 * Observers of purchases therefore receive a non-null list, delivered on the main thread by
 * postValue.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase

/**
 * Holds the Buy screen's billing client; each purchases update is published to [purchases].
 */
class BuyViewModel(application: Application) : AndroidViewModel(application) {

    private val purchaseList = MutableLiveData<List<Purchase>>()
    val purchases: LiveData<List<Purchase>> = purchaseList

    val billingClient: BillingClient = BillingClient.newBuilder(application)
        .setListener { _, list -> purchaseList.postValue(list ?: emptyList()) }
        .enablePendingPurchases()
        .build()
}
