/*
 * Holds an in-app credit pack: how many credits, their total sum, the billing SkuDetails, and the
 * sum divided by the count.
 */
package com.studio.gora.ballsy.models;

import com.android.billingclient.api.SkuDetails;

public class Credit {
    private final SkuDetails skuDetails;
    private int count;
    private int sum;
    private double priceForOneCredit;

    public Credit(int count, int sum, SkuDetails skuDetails) {
        this.count = count;
        this.sum = sum;
        this.skuDetails = skuDetails;
        // The cast keeps the fraction: sum 299 over count 10 gives 29.9, not 29. A count of 0
        // gives Infinity, or NaN when sum is also 0.
        this.priceForOneCredit = (double) sum / count;
    }

    /**
     * priceForOneCredit is not recomputed here or in setSum, so it keeps its old value until
     * setPriceForOneCredit is called.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public void setPriceForOneCredit(double priceForOneCredit) {
        this.priceForOneCredit = priceForOneCredit;
    }

    public int getCount() {
        return count;
    }

    public int getSum() {
        return sum;
    }

    public double getPriceForOneCredit() {
        return priceForOneCredit;
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    @Override
    public String toString() {
        return "Credit{" +
                "skuDetails=" + skuDetails +
                ", count=" + count +
                ", sum=" + sum +
                ", priceForOneCredit=" + priceForOneCredit +
                '}';
    }
}
