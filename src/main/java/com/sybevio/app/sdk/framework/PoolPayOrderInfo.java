/*
 * Immutable result of order creation. PoolPayCreateOrder builds it only from a reply with result
 * "1" that holds all four fields, so none is missing.
 */
package com.sybevio.app.sdk.framework;

/**
 * The Pool order the server created: its query id, the amount in yuan as the server fixed it,
 * the product and the URL the channel's payment is notified to.
 */
public class PoolPayOrderInfo {
    private final String queryId;
    /**
     * Taken from the server reply, not from PoolPayInfo.getAmount().
     */
    private final String postAmount;
    private final String productId;
    private final String payUrl;

    public PoolPayOrderInfo(String queryId, String postAmount, String productId, String payUrl) {
        this.queryId = queryId;
        this.postAmount = postAmount;
        this.productId = productId;
        this.payUrl = payUrl;
    }

    public String getQueryId() {
        return queryId;
    }

    public String getPostAmount() {
        return postAmount;
    }

    public String getProductId() {
        return productId;
    }

    public String getPayUrl() {
        return payUrl;
    }
}
