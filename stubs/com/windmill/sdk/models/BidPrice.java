// Stand-in for WindMill's bid price, given as a string or a number.
package com.windmill.sdk.models;

public class BidPrice {
    private final String price;

    public BidPrice(String price) {
        this.price = price;
    }

    public BidPrice(double price) {
        this(String.valueOf(price));
    }

    @Override
    public String toString() {
        return price;
    }
}
