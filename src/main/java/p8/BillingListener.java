package p8;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Listener of BillingManager: how a purchase ended, and the owned purchases once queried.
 */
public interface BillingListener {
    void onPurchaseError();

    void isPurchased(String purchase);

    void cancelByUser();

    void productList(List<? extends Purchase> purchases);

    void onNetworkError();

    void featureNotSupported();

    void serviceDisconnected();

    void serviceTimeOut();
}
