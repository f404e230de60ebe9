/*
 * Sells the "ad_free_version" subscription through the Play Billing client held by BuyViewModel.
 * On creation it observes the view model's purchases, then opens a billing connection to look up
 * the product and write the formatted price of its first offer into priceText. A click on the buy
 * button opens another connection, repeats the same lookup and launches the purchase flow with the
 * first offer's token. Both paths continue only when the setup result and the "subscriptions"
 * feature check both return response code 0 (OK). Each purchase the observer delivers is
 * acknowledged if purchased or answered with a dialog if pending, and then the activity finishes.
 */
package com.dortavio.routerpage.screens.buy;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.dortavio.routerpage.R;

import databinding.BuyBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import viewmodel.BuyViewModel;

/**
 * Registers itself as the buy button's click listener, so onClick tells that button apart from
 * other views by identity.
 */
public final class Buy extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in onCreate and read through requireBinding, which returns it without a check, so it is
     * null until onCreate has run.
     */
    private BuyBinding binding;
    /**
     * Scoped to this activity by ViewModelProvider; it supplies both the billing client that every
     * call here uses and the purchases stream.
     */
    private BuyViewModel viewModel;

    /**
     * Acknowledges a purchase in state 1 (PURCHASED) that is not yet acknowledged, shows a
     * thank-you dialog for a pending one, and closes the activity afterwards whatever the state
     * was.
     */
    private final void handlePurchase(final Purchase purchase) {
        if (purchase.getPurchaseState() == 1) {
            Log.d("RSPBuy", "Purchased");

            // Acknowledge the purchase if it hasn't been acknowledged yet.
            if (!purchase.isAcknowledged()) {
                final AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build();
                // The acknowledgement result arrives asynchronously in onPurchaseAcknowledged,
                // which logs only response code 0; other codes produce no output.
                viewModel.getBillingClient().acknowledgePurchase(acknowledgePurchaseParams,
                        (BillingResult result) -> onPurchaseAcknowledged(result));
            }
        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(this);
            alert.setTitle(getString(R.string.thanks)).setMessage(getString(R.string.thanks_for_subscribing)).show();
            Log.d("RSPBuy", "Pending purchase");
        }

        // Runs for purchased, pending and every other state alike, while any acknowledgement
        // started above is still completing asynchronously.
        finish();
    }

    private static final void onPurchaseAcknowledged(final BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            Log.d("RSPBuy", "Purchase acknowledged!");
        }
    }

    /**
     * Handles the toolbar's up arrow by going back and then finishing explicitly.
     */
    private static final void onNavigateBack(final Buy buy, final View view) {
        buy.onBackPressed();
        buy.finish();
    }

    /**
     * The observer passes a raw list, so each element is cast to Purchase and handled in order;
     * since handlePurchase finishes the activity for each one, a list of three purchases calls
     * finish three times on the same screen.
     */
    private static final void onPurchasesUpdated(final Buy buy, final List list) {
        for (Purchase purchase : (List<Purchase>) list) {
            buy.handlePurchase(purchase);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated and set as the content view before requireBinding is used for
        // the toolbar, price text and button below.
        this.binding = BuyBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.requireBinding().getRoot());
        this.viewModel = new ViewModelProvider(this).get(BuyViewModel.class);
        this.setSupportActionBar(this.requireBinding().toolbar);
        androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            // The action bar can be null, so the up arrow is enabled only when one exists after
            // setSupportActionBar.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        this.requireBinding()
                .toolbar.setNavigationOnClickListener((view) -> onNavigateBack(this, view));
        this.setTitle(this.getString(R.string.buy));

        // Registered with this activity as lifecycle owner, so updates arrive only while it is at
        // least started and stop once it is destroyed.
        this.viewModel.getPurchases().observe(this, (list) -> onPurchasesUpdated(this, list));
        // Runs on every creation, including recreation after a configuration change, each time
        // with its own billing connection.
        this.queryProductPrice();
        this.requireBinding().buyButton.setOnClickListener(this);
    }

    private final BuyBinding requireBinding() {
        return this.binding;
    }

    /**
     * Connects to billing and shows the price of the ad free subscription.
     */
    private final void queryProductPrice() {
        this.viewModel.getBillingClient()
                .startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(final BillingResult billingSetupResult) {
                        // Feature support is checked only after setup has finished; both this
                        // result and the setup result must be code 0 before the product is
                        // queried.
                        BillingResult featureResult = Buy.this.viewModel.getBillingClient()
                                .isFeatureSupported("subscriptions");
                        if (featureResult.getResponseCode() == 0 && billingSetupResult.getResponseCode() == 0) {
                            final ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
                            // Asks for one product, "ad_free_version" of type "subs";
                            // onProductDetails still filters the returned list by that id.
                            productList.add(QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId("ad_free_version").setProductType("subs").build());
                            final QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                                    .setProductList(productList).build();
                            Buy.this.viewModel.getBillingClient().queryProductDetailsAsync(queryProductDetailsParams,
                                    (result, details) -> onProductDetails(Buy.this, result, details));
                        }
                    }

                    // A disconnection is ignored with no reconnect attempt, so the price text
                    // keeps whatever it showed before.
                    @Override
                    public void onBillingServiceDisconnected() {
                    }

                    // Puts the formatted price of the first pricing phase of the first offer into
                    // priceText; a non-OK result leaves the text untouched.
                    private static final void onProductDetails(final Buy buy, final BillingResult billingResult, final List productDetailsList) {
                        if (billingResult.getResponseCode() == 0) {
                            for (ProductDetails productDetails : (List<ProductDetails>) productDetailsList) {
                                String productId = productDetails.getProductId();
                                if ("ad_free_version".equals(productId)) {
                                    TextView priceView = buy.requireBinding().priceText;
                                    List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
                                    ProductDetails.SubscriptionOfferDetails offer;
                                    ProductDetails.PricingPhases pricingPhases;
                                    List<ProductDetails.PricingPhase> pricingPhaseList;
                                    ProductDetails.PricingPhase pricingPhase;
                                    String price;
                                    // Falls back to a placeholder when any part of the first offer's price is missing
                                    if (offers == null || (offer = offers.get(0)) == null
                                            || (pricingPhases = offer.getPricingPhases()) == null
                                            || (pricingPhaseList = pricingPhases.getPricingPhaseList()) == null
                                            || (pricingPhase = pricingPhaseList.get(0)) == null
                                            || (price = pricingPhase.getFormattedPrice()) == null) {
                                        // For example, a subscription whose offer list is null, or
                                        // whose first phase has no formatted price, shows "---".
                                        price = "---";
                                    }

                                    priceView.setText(price);
                                    // postInvalidate asks for a redraw and may be called from a
                                    // thread other than the UI thread.
                                    buy.requireBinding().priceText.postInvalidate();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Starts the purchase flow of the ad free subscription when the buy button is clicked.
     */
    @Override
    public void onClick(final View v) {
        // Only the buy button starts a purchase; any other view passed to this listener does
        // nothing.
        if (v == this.requireBinding().buyButton) {
            // Opens a fresh connection on each click rather than reusing the one from
            // queryProductPrice, then applies the same code 0 checks and product query before
            // launching anything.
            this.viewModel.getBillingClient()
                    .startConnection(new BillingClientStateListener() {
                        @Override
                        public void onBillingSetupFinished(final BillingResult billingSetupResult) {
                            BillingResult featureResult = Buy.this.viewModel.getBillingClient()
                                    .isFeatureSupported("subscriptions");
                            if (featureResult.getResponseCode() == 0 && billingSetupResult.getResponseCode() == 0) {
                                final ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
                                productList.add(QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId("ad_free_version").setProductType("subs").build());
                                final QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                                        .setProductList(productList).build();

                                Buy.this.viewModel.getBillingClient()
                                        .queryProductDetailsAsync(queryProductDetailsParams,
                                                (result, details) -> onProductDetails(Buy.this, result, details));
                            }
                        }

                        @Override
                        public void onBillingServiceDisconnected() {
                        }

                        // Builds the billing flow from the matching product and the token of its
                        // first offer, then launches it on this activity; when the offers list is
                        // null no flow is launched.
                        private static final void onProductDetails(final Buy buy, final BillingResult billingResult, final List productDetailsList) {
                            if (billingResult.getResponseCode() == 0) {
                                for (ProductDetails productDetails : (List<ProductDetails>) productDetailsList) {
                                    String productId = productDetails.getProductId();
                                    if ("ad_free_version".equals(productId)) {
                                        List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
                                        if (offers != null) {
                                            // CollectionsKt.listOf wraps the single
                                            // ProductDetailsParams in the list that
                                            // setProductDetailsParamsList takes.
                                            List productDetailsParamsList = CollectionsKt.listOf(BillingFlowParams.ProductDetailsParams.newBuilder()
                                                    .setProductDetails(productDetails)
                                                    .setOfferToken(offers.get(0).getOfferToken())
                                                    .build());
                                            BillingFlowParams billingFlowParams
                                                    = BillingFlowParams.newBuilder()
                                                    .setProductDetailsParamsList(productDetailsParamsList).build();

                                            buy.viewModel.getBillingClient()
                                                    .launchBillingFlow(buy, billingFlowParams);
                                        }
                                    }
                                }
                            }
                        }
                    });
        }

    }
}
