package p8;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Listener of the billing manager c_2: how a purchase ended, and the owned purchases once queried.
 */
public interface f_2 {
    void onPurchaseError();

    void isPurchased(String purchase);

    void cancelByUser();

    void productList(List<? extends Purchase> purchases);

    void onNetworkError();

    void featureNotSupported();

    void serviceDisconnected();

    void serviceTimeOut();
}
