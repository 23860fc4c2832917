/*
 * Holds the four acquisition strings (ad, ad set, campaign and source) copied from an SDK
 * AttributionModel and lets them travel between Android components as a Parcelable. The Parcel
 * constructor reads the fields in the same order that writeToParcel writes them, so the two
 * methods must change together. Each getter turns null into an empty string, so readers get ""
 * both when the model had no value and when a parcel carried null.
 */
package com.rendatro.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import ir.dorravo.sdk.network.model.AttributionModel;

public class MetrixAttribution implements Parcelable {

    private String acquisitionAd;
    private String acquisitionAdSet;
    private String acquisitionCampaign;
    private String acquisitionSource;

    public static final Creator<MetrixAttribution> CREATOR = new Creator<MetrixAttribution>() {
        @Override
        public MetrixAttribution createFromParcel(Parcel in) {
            return new MetrixAttribution(in);
        }

        @Override
        public MetrixAttribution[] newArray(int size) {
            return new MetrixAttribution[size];
        }
    };

    /**
     * Reads ad, ad set, campaign and source in this order because writeToParcel writes them in
     * this order. Reordering one method without the other would put, for example, the campaign
     * value into acquisitionAdSet.
     */
    protected MetrixAttribution(Parcel in) {
        acquisitionAd = in.readString();
        acquisitionAdSet = in.readString();
        acquisitionCampaign = in.readString();
        acquisitionSource = in.readString();
    }

    /**
     * Copies the model's values as given, so nulls are kept here and only hidden later by the
     * getters. A null model throws NullPointerException on the first call.
     */
    public MetrixAttribution(AttributionModel model){
        this.acquisitionAd = model.getAcquisitionAd();
        this.acquisitionAdSet = model.getAcquisitionAdSet();
        this.acquisitionCampaign = model.getAcquisitionCampaign();
        this.acquisitionSource = model.getAcquisitionSource();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Uses the same null-to-empty rule as the other three getters: a null field returns "", and
     * any other value is returned unchanged.
     */
    public String getAcquisitionAd() {
        return acquisitionAd == null ? "" : acquisitionAd;
    }

    public String getAcquisitionAdSet() {
        return acquisitionAdSet == null ? "" : acquisitionAdSet;
    }

    public String getAcquisitionCampaign() {
        return acquisitionCampaign == null ? "" : acquisitionCampaign;
    }

    public String getAcquisitionSource() {
        return acquisitionSource == null ? "" : acquisitionSource;
    }

    /**
     * The setters store null as given, and the getters still report it as "".
     */
    public void setAcquisitionAd(String acquisitionAd) {
        this.acquisitionAd = acquisitionAd;
    }

    public void setAcquisitionAdSet(String acquisitionAdSet) {
        this.acquisitionAdSet = acquisitionAdSet;
    }

    public void setAcquisitionCampaign(String acquisitionCampaign) {
        this.acquisitionCampaign = acquisitionCampaign;
    }

    public void setAcquisitionSource(String acquisitionSource) {
        this.acquisitionSource = acquisitionSource;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(acquisitionAd);
        dest.writeString(acquisitionAdSet);
        dest.writeString(acquisitionCampaign);
        dest.writeString(acquisitionSource);
    }
}
