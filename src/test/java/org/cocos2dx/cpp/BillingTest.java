/*
 * Robolectric tests of the purchase path between AppActivity's native entry points and the
 * application's BillingManager. No store answers here. Each test instead feeds the manager's
 * callbacks directly with built results, purchases and product details, then checks the messages
 * AppActivity logs under GameNative.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import p8.BillingManager;

/** The store is unpaid here; purchases and product details are handed in by the tests' own calls. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private BillingManager billing;

    @Before
    public void launch() throws Exception {
        // The manager is the one App created, the same instance AppActivity uses.
        billing = ((App) Launch.start().getApplication()).getBillingManager();
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    private static List<Purchase> purchase(String productId) throws Exception {
        // A purchase is parsed from its JSON and a signature; the tests expect this JSON to count
        // as purchased rather than pending, and as not yet acknowledged.
        return Collections.singletonList(new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"" + productId
                + "\",\"purchaseState\":0,\"purchaseToken\":\"token-" + productId + "\",\"acknowledged\":false}", "signature"));
    }

    private static ProductDetails details(String productId, String price) throws Exception {
        // ProductDetails has no public constructor, so its JSON constructor is opened by
        // reflection; the formatted price is the value Shop_Price_Store is expected to return.
        Constructor<ProductDetails> constructor = ProductDetails.class.getDeclaredConstructor(String.class);
        constructor.setAccessible(true);
        return constructor.newInstance("{\"productId\":\"" + productId + "\",\"type\":\"inapp\",\"title\":\"t\",\"name\":\"n\","
                + "\"description\":\"d\",\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":990000,"
                + "\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"" + price + "\"}}");
    }

    @Test
    public void buyAnswersNativeCodeByTheStoresResult() throws Exception {
        // No product details have arrived yet, so the purchase ends at once in onPurchaseError;
        // idling up to a second lets any posted work run before the log is read.
        AppActivity.Native_BuyItem("no_ads", "false");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("CallBackPurchasedError"), Launch.log("GameNative"));

        // OK reports the product, and ITEM_UNAVAILABLE falls to onPurchaseError like the first
        // call; the two failures before it add only one GameNative message between them.
        billing.onPurchasesUpdated(result(BillingResponseCode.OK), purchase("no_ads"));
        billing.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
        billing.onPurchasesUpdated(result(BillingResponseCode.NETWORK_ERROR), null);
        billing.onPurchasesUpdated(result(BillingResponseCode.ITEM_UNAVAILABLE), null);
        assertEquals(Arrays.asList("CallBackPurchasedError", "CallBackSuccessBuyItem no_ads",
                "CallBackPurchasedError", "CallBackPurchasedError"), Launch.log("GameNative"));
    }

    @Test
    public void restoreSendsEachOwnedItemOrNo() throws Exception {
        // Before any owned-purchases answer the list is empty and restore reports No; after an OK
        // answer listing no_ads, it reports that id.
        AppActivity.Native_RestoreItem("restore");
        billing.onQueryPurchasesResponse(result(BillingResponseCode.OK), purchase("no_ads"));
        AppActivity.Native_RestoreItem("restore");
        assertEquals(Arrays.asList("CallBackRestoreItem No", "CallBackRestoreItem no_ads"), Launch.log("GameNative"));
    }

    @Test
    public void pricesComeFromTheQueriedProductDetails() throws Exception {
        // Index 1 is null while no details are known; once they arrive, indexes follow the
        // answer's order, so 0 is no_ads and 1 is premium_labrador.
        assertNull(AppActivity.Shop_Price_Store(1));
        billing.onProductDetailsResponse(result(BillingResponseCode.OK),
                Arrays.asList(details("no_ads", "$0.99"), details("premium_labrador", "$2.99")));
        assertEquals("$0.99", AppActivity.Shop_Price_Store(0));
        assertEquals("$2.99", AppActivity.Shop_Price_Store(1));
    }
}
