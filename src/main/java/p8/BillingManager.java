/*
 * Wraps the Play Billing client for one-time products. The constructor connects, and a successful
 * setup queries the details of the products in PRODUCT_IDS and the owned purchases; each list is
 * kept only when its query answers OK. purchase looks a product up in those details and launches
 * the store's flow, and the store answers through onPurchasesUpdated, which maps the response code
 * to one BillingListener callback. listener and consumable are shared fields set by the latest
 * purchase call, so a later result is reported to, and consumed or acknowledged by, what that call
 * passed. Until the details query succeeds, every purchase ends in onPurchaseError.
 */
package p8;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Billing manager over the Play Billing client. Once connected it queries the details of the
 * app's one-time products and the owned purchases; purchase starts one, whose result goes to the
 * BillingListener given there.
 */
public class BillingManager implements BillingClientStateListener, ProductDetailsResponseListener,
        PurchasesResponseListener, PurchasesUpdatedListener {

    private static final String TAG = "BillingManager";
    /** The one-time products that AppActivity reads. */
    private static final String[] PRODUCT_IDS = {"no_ads", "premium_labrador"};

    private final BillingClient billingClient;
    /**
     * Empty until the first successful details query, then replaced whole by each OK answer;
     * getProductDetails hands out this list in the order the answer gave.
     */
    private List<ProductDetails> productDetails = new ArrayList<>();
    /**
     * Empty until a successful owned-purchases query; read through getPurchases.
     */
    private List<Purchase> purchases = new ArrayList<>();
    /**
     * Null until the first purchase call and kept afterwards; onQueryPurchasesResponse skips it
     * while null.
     */
    private BillingListener listener;
    /**
     * Set by purchase and read by handlePurchase to choose consuming over acknowledging, so it
     * applies to every purchase reported after that call.
     */
    private boolean consumable;

    public BillingManager(Context context) {
        // Pending one-time purchases are enabled, so the store can report purchases not yet paid;
        // handlePurchase passes over them.
        billingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        // The connection is asynchronous: onBillingSetupFinished runs later and only then are the
        // lists queried, so a purchase right after construction finds no details.
        billingClient.startConnection(this);
    }

    /**
     * Starts the purchase of a one-time product. Without its details from the store the listener
     * gets onPurchaseError.
     */
    public void purchase(Activity activity, String productId, BillingListener listener, boolean consumable) {
        // Stored before the lookup, so the not-found path and any later store update both answer
        // this listener.
        this.listener = listener;
        this.consumable = consumable;
        for (ProductDetails details : productDetails) {
            if (details.getProductId().equals(productId)) {
                // One product per flow, and the flow needs the details object the store returned,
                // which is why a bare product id cannot be bought.
                BillingFlowParams params = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(Collections.singletonList(
                                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()))
                        .build();
                BillingResult result = billingClient.launchBillingFlow(activity, params);
                // Routing a failed launch through onPurchasesUpdated with no purchases gives the
                // listener the same mapped callback a failed purchase gets; for example a
                // SERVICE_DISCONNECTED launch result becomes serviceDisconnected.
                if (result.getResponseCode() != BillingResponseCode.OK) {
                    onPurchasesUpdated(result, null);
                }
                return;
            }
        }
        Log.w(TAG, "No product details for " + productId);
        listener.onPurchaseError();
    }

    /** The owned purchases last queried. */
    public List<Purchase> getPurchases() {
        return purchases;
    }

    /** The product details last queried. */
    public List<ProductDetails> getProductDetails() {
        return productDetails;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        Log.d(TAG, "Billing setup finished: " + result.getResponseCode());
        // On failure nothing is queried, so both lists keep their earlier contents, empty at
        // start.
        if (result.getResponseCode() != BillingResponseCode.OK) {
            return;
        }
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        // Every id goes into one request as an in-app (one-time) product.
        for (String productId : PRODUCT_IDS) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build());
        }
        // The two queries run independently, and their answers can arrive in either order.
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(), this);
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), this);
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Only logged; the lists already fetched stay in use.
        Log.d(TAG, "Billing service disconnected");
    }

    @Override
    public void onProductDetailsResponse(BillingResult result, List<ProductDetails> details) {
        // A failed query leaves the previous list in place.
        if (result.getResponseCode() == BillingResponseCode.OK) {
            productDetails = details;
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> owned) {
        if (result.getResponseCode() == BillingResponseCode.OK) {
            // Replaces the list, so a product no longer owned drops out; the listener hears of it
            // only once a purchase call has set one.
            purchases = owned;
            if (listener != null) {
                listener.productList(owned);
            }
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> updated) {
        // Only OK carries purchases; each other code becomes one listener callback, and every code
        // not named here, such as ITEM_UNAVAILABLE, goes to onPurchaseError. listener must already
        // have been set by purchase.
        switch (result.getResponseCode()) {
            case BillingResponseCode.OK:
                // A null list reports nothing.
                if (updated != null) {
                    for (Purchase purchase : updated) {
                        handlePurchase(purchase);
                    }
                }
                break;
            case BillingResponseCode.USER_CANCELED:
                listener.cancelByUser();
                break;
            case BillingResponseCode.NETWORK_ERROR:
                listener.onNetworkError();
                break;
            case BillingResponseCode.FEATURE_NOT_SUPPORTED:
                listener.featureNotSupported();
                break;
            case BillingResponseCode.SERVICE_DISCONNECTED:
                listener.serviceDisconnected();
                break;
            case BillingResponseCode.SERVICE_TIMEOUT:
                listener.serviceTimeOut();
                break;
            default:
                listener.onPurchaseError();
        }
    }

    /** A purchased product is reported, then consumed if consumable and acknowledged if not. */
    private void handlePurchase(Purchase purchase) {
        // Pending and other states are skipped without telling the listener.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            Log.d(TAG, "Purchase not completed: " + purchase.getProducts());
            return;
        }
        // Only the first product of the purchase is reported; a flow launched by purchase buys a
        // single product.
        listener.isPurchased(purchase.getProducts().get(0));
        // Consuming lets the product be bought again; a non-consumable is acknowledged once, and
        // one already acknowledged is left alone. Both calls only log their result code.
        if (consumable) {
            billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                    (result, token) -> Log.d(TAG, "Consumed: " + result.getResponseCode()));
        } else if (!purchase.isAcknowledged()) {
            billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                    result -> Log.d(TAG, "Acknowledged: " + result.getResponseCode()));
        }
    }
}
