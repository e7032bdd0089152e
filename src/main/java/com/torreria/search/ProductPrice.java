/*
 * Immutable price pair that keeps the amount as text, so no parsing or rounding happens here. Both
 * fields may be null. It is written to a Parcel as amount then currency, and the protected
 * constructor reads them back in that order. CREATOR calls that constructor.
 */
package com.torreria.search;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * A product's price as the service sends it (amount as text, ISO currency).
 */
public class ProductPrice implements Parcelable {

    @Nullable public final String amount;
    @Nullable public final String currency;

    public ProductPrice(@Nullable String amount, @Nullable String currency) {
        this.amount = amount;
        this.currency = currency;
    }

    protected ProductPrice(Parcel in) {
        this.amount = in.readString();
        // Must follow the amount read, because writeToParcel writes amount first. Any other order
        // would put the currency text into amount.
        this.currency = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(amount);
        dest.writeString(currency);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ProductPrice{amount='" + amount + "', currency='" + currency + "'}";
    }

    public static final Creator<ProductPrice> CREATOR = new Creator<ProductPrice>() {
        @Override
        public ProductPrice createFromParcel(Parcel in) {
            return new ProductPrice(in);
        }

        @Override
        public ProductPrice[] newArray(int size) {
            return new ProductPrice[size];
        }
    };
}
