/*
 * Stand-in for the AMap search SDK (com.amap.api.services), which no registry here serves:
 * one place (point of interest) as the searches and the reverse geocoder return it, built from
 * a row of the local places file (see LocalPlaces). Parcelable, as it travels as an Intent extra.
 */
package com.amap.api.services.core;

import android.os.Parcel;
import android.os.Parcelable;

public class PoiItem implements Parcelable {
    String title;
    String snippet;
    String typeDes;
    String businessArea;
    String adName;
    String cityName;
    String provinceName;
    String website = "";
    LatLonPoint latLonPoint;

    PoiItem() {
    }

    public String getTitle() {
        return title;
    }

    /** The address. */
    public String getSnippet() {
        return snippet;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    /** The district. */
    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getWebsite() {
        return website;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    /** The place's title, as the SDK gives it. */
    @Override
    public String toString() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(title);
        out.writeString(snippet);
        out.writeString(typeDes);
        out.writeString(businessArea);
        out.writeString(adName);
        out.writeString(cityName);
        out.writeString(provinceName);
        out.writeString(website);
        out.writeParcelable(latLonPoint, flags);
    }

    public static final Parcelable.Creator<PoiItem> CREATOR = new Parcelable.Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel in) {
            PoiItem item = new PoiItem();
            item.title = in.readString();
            item.snippet = in.readString();
            item.typeDes = in.readString();
            item.businessArea = in.readString();
            item.adName = in.readString();
            item.cityName = in.readString();
            item.provinceName = in.readString();
            item.website = in.readString();
            item.latLonPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
            return item;
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };
}
