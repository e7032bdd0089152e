/*
 * Mutable product record that can be passed through a Parcel. The protected constructor reads four
 * strings and then the typed location list, in the same order writeToParcel writes them. CREATOR
 * plugs that constructor into Parcelable. toString leaves out description and locations.
 */
package com.torreria.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.torreria.maps.PILocation;

import java.util.List;

/**
 * A product found by a product lookup, with where it is in the venue.
 */
public class Product implements Parcelable {
    public String productId;
    public String upc;
    public String title;
    public String description;
    public List<PILocation> locations;

    public Product() {
    }

    protected Product(Parcel in) {
        productId = in.readString();
        upc = in.readString();
        title = in.readString();
        description = in.readString();
        // createTypedArrayList rebuilds each PILocation through its CREATOR. This read must come
        // after the four strings, because writeToParcel writes the list last.
        locations = in.createTypedArrayList(PILocation.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(upc);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeTypedList(locations);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    @Override
    public String toString() {
        return "Product{productId='" + productId + "', upc='" + upc + "', title='" + title + "'}";
    }
}
