/*
 * Holds one product search result: text, images, map locations, metadata, customer data, price,
 * deals and ids. Fields are filled either by direct assignment or JSON mapping, or rebuilt from a
 * Parcel through CREATOR. Identity rests only on productId, which equals, hashCode, getId and
 * getWaypoint all use, so two products with the same id but different titles count as equal.
 * writeToParcel and the private Parcel constructor must handle the fields in the same order.
 */
package com.torreria.search;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.torreria.PIMapDataType;
import com.torreria.internal.utils.StringUtils;
import com.torreria.maps.IRouteWaypoint;
import com.torreria.maps.PILocation;
import com.torreria.nav.RouteException;
import com.torreria.nav.RouteWaypoint;

import java.util.List;

/*
* Product Information Model
* */
public class Product implements IRouteWaypoint, SearchResultItem {

    public String title;
    public String description;
    public List<Image> images;
    public List<PILocation> locations;
    public List<Metadata> metadata;
    /**
     * The JSON key "custData" is mapped into this field instead of its Java name.
     */
    @SerializedName("custData")
    public CustomerData customerData;
    public ProductPrice price;
    public String upc;
    public boolean isBoosted;
    public List<Deal> deals;
    public String productId;
    public String department;


    @Override
    public void acceptVisitor(@NonNull Visitor visitor) {
        visitor.visitProduct(this);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Product)) {
            return false;
        }
        // TextUtils.equals treats two null ids as equal, so any two products that both lack a
        // productId compare equal.
        return TextUtils.equals(this.productId, ((Product) o).productId);
    }

    @Override
    public String getId() {
        return productId;
    }

    @Override
    public PIMapDataType getType() {
        return PIMapDataType.product;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which stays consistent with equals treating null ids as equal.
        return productId != null ? productId.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Deals, productId and department are not included in this text.
        StringBuilder sb = new StringBuilder();
        StringUtils.appendIfNotNull(sb, "title", title);
        StringUtils.appendIfNotNull(sb, "description", description);
        if (images != null) {
            for (Image image : images) {
                sb.append(" ~ ImageInfo ~");
                sb.append(image.toString());
            }
        }

        if (locations != null) {
            for (PILocation location : locations) {
                sb.append(" ~ Location ~");
                sb.append(location.toString());
            }
        }
        if (metadata != null)
            for (Metadata meta : metadata) {
                sb.append(" ~ Metadata ~");
                sb.append(meta.toString());
            }
        if (customerData != null)
            sb.append(customerData.toString());
        StringUtils.appendIfNotNull(sb, "price", price);
        StringUtils.appendIfNotNull(sb, "upc", upc);
        // isBoosted is a primitive, so it is boxed and never null, and this entry is always
        // appended.
        StringUtils.appendIfNotNull(sb, "isBoosted", isBoosted);
        return sb.toString();
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format, and the Parcel constructor reads it back step
        // for step.
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeTypedList(this.images);
        dest.writeTypedList(this.locations);
        dest.writeTypedList(this.metadata);
        // writeParcelable records the class name, so the reader must pass a class loader that can
        // find it.
        dest.writeParcelable(this.customerData, 0);
        dest.writeParcelable(this.price, 0);
        dest.writeString(this.upc);
        // True is written as 1 and false as 0; the reader takes any nonzero byte as true.
        dest.writeByte(this.isBoosted ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.deals);
        dest.writeString(this.productId);
        dest.writeString(this.department);
    }

    /**
     * Reads must follow writeToParcel's order exactly, since swapping two reads would assign
     * values to the wrong fields without any error.
     */
    private Product(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.images = in.createTypedArrayList(Image.CREATOR);
        this.locations = in.createTypedArrayList(PILocation.CREATOR);
        this.metadata = in.createTypedArrayList(Metadata.CREATOR);
        this.customerData = in.readParcelable(CustomerData.class.getClassLoader());
        this.price = in.readParcelable(ProductPrice.class.getClassLoader());
        this.upc = in.readString();
        this.isBoosted = in.readByte() != 0;
        this.deals = in.createTypedArrayList(Deal.CREATOR);
        this.productId = in.readString();
        this.department = in.readString();
    }

    @Override
    public RouteWaypoint getWaypoint() throws RouteException {
        // The waypoint is built from productId alone and ignores the locations list.
        return RouteWaypoint.buildWithProductId(productId);
    }

    /**
     * Android looks up this static CREATOR by name to rebuild Product objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
