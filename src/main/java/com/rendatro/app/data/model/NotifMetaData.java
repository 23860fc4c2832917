/*
 * Carries a notification's data so it can pass between Android components as a Parcelable. The
 * data covers a task, a url, a category id and name, a market item id, popup settings (flag,
 * photo, content, button text) and two codes. Fields go into the parcel in one fixed order, with
 * the boolean stored as a single byte, so the Parcel constructor and writeToParcel must stay in
 * step. Code can also build an instance with the no-argument constructor and the setters, and
 * every getter returns its value unchanged, including null.
 */
package com.rendatro.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NotifMetaData implements Parcelable {
    private String task;
    private String url;
    private String catUid;
    private String catName;
    private String marketItemUid;
    private boolean showPopup;
    private String popupPhotoUrl;
    private String popupContent;
    private String offCode;
    private String okBtnTxt;
    private String orderCode;

    public static final Creator<NotifMetaData> CREATOR = new Creator<NotifMetaData>() {
        @Override
        public NotifMetaData createFromParcel(Parcel in) {
            return new NotifMetaData(in);
        }

        @Override
        public NotifMetaData[] newArray(int size) {
            return new NotifMetaData[size];
        }
    };

    /**
     * Leaves every String field null and showPopup false until the setters run.
     */
    public NotifMetaData() {
    }

    /**
     * Follows writeToParcel's order: five strings, one byte for showPopup, then four strings.
     * Adding a field to only one of the two methods shifts every later value into the wrong field.
     */
    protected NotifMetaData(Parcel in) {
        task = in.readString();
        url = in.readString();
        catUid = in.readString();
        catName = in.readString();
        marketItemUid = in.readString();
        // Any nonzero byte reads as true, and writeToParcel only ever writes 1 or 0.
        showPopup = in.readByte() != 0;
        popupPhotoUrl = in.readString();
        popupContent = in.readString();
        offCode = in.readString();
        okBtnTxt = in.readString();
        orderCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCatName() {
        return catName;
    }

    public String getCatUid() {
        return catUid;
    }

    public String getMarketItemUid() {
        return marketItemUid;
    }

    public String getOffCode() {
        return offCode;
    }

    public String getOkBtnTxt() {
        return okBtnTxt;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getPopupContent() {
        return popupContent;
    }

    public String getPopupPhotoUrl() {
        return popupPhotoUrl;
    }

    public String getTask() {
        return task;
    }

    public String getUrl() {
        return url;
    }

    public boolean isShowPopup() {
        return showPopup;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setCatUid(String catUid) {
        this.catUid = catUid;
    }

    public void setMarketItemUid(String marketItemUid) {
        this.marketItemUid = marketItemUid;
    }

    public void setOffCode(String offCode) {
        this.offCode = offCode;
    }

    public void setOkBtnTxt(String okBtnTxt) {
        this.okBtnTxt = okBtnTxt;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPopupContent(String popupContent) {
        this.popupContent = popupContent;
    }

    public void setPopupPhotoUrl(String popupPhotoUrl) {
        this.popupPhotoUrl = popupPhotoUrl;
    }

    public void setShowPopup(boolean showPopup) {
        this.showPopup = showPopup;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(task);
        dest.writeString(url);
        dest.writeString(catUid);
        dest.writeString(catName);
        dest.writeString(marketItemUid);
        // Parcel stores the flag as a byte, so true becomes 1 and false becomes 0, which the
        // constructor's readByte() != 0 test decodes.
        dest.writeByte((byte) (showPopup ? 1 : 0));
        dest.writeString(popupPhotoUrl);
        dest.writeString(popupContent);
        dest.writeString(offCode);
        dest.writeString(okBtnTxt);
        dest.writeString(orderCode);
    }
}
