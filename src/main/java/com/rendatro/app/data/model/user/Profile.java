/*
 * Parcelable snapshot of a user's profile: contact and photo fields, referral code, message, link
 * and two integer amounts, card owner and number, and rating preferences. It is built empty, from
 * an UpdateProfileRequest, or from a parcel. writeToParcel and the Parcel constructor walk the
 * fields in one fixed order, so the two must change together. The class only stores values: every
 * setter assigns directly, and nothing here checks the format of an email or card number.
 */
package com.rendatro.app.data.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.rendatro.app.data.model.api.UpdateProfileRequest;

public class Profile implements Parcelable {

    /**
     * Lets Android recreate profiles from a parcel through the protected Parcel constructor and
     * allocate typed arrays of them.
     */
    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel source) {
            return new Profile(source);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };

    private String phoneNumber;
    private String firstName;
    private String lastName;
    private String emailAddress;
    private String photoUrl;
    private String photoHash;
    private String referralCode;
    private String referralMessage;
    private String referralLink;
    /**
     * The two amounts are primitives, so an absent value is 0 rather than null, and each is
     * parceled with writeInt without a presence marker.
     */
    private int refereeSignupFinancialAmout;
    private int referrerFinancialAmountPerRefereeShop;
    private String cardOwner;
    private String cardNumber;
    private String ratingPreferredMarket;
    private boolean ratingCustomer;

    public Profile() {
    }

    /**
     * Copies only the six fields an update request carries; phone number, photo hash, referral
     * data, rating fields and both amounts keep their defaults of null, 0 or false. A null request
     * throws NullPointerException at the first getter call.
     */
    public Profile(UpdateProfileRequest request) {
        this.firstName = request.getFirstName();
        this.lastName = request.getLastName();
        this.emailAddress = request.getEmailAddress();
        this.photoUrl = request.getPhotoUrl();
        this.cardOwner = request.getCardOwner();
        this.cardNumber = request.getCardNumber();
    }

    /**
     * Field order must match writeToParcel exactly, because values are read back by position.
     */
    protected Profile(Parcel in) {
        this.phoneNumber = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.emailAddress = in.readString();
        this.photoUrl = in.readString();
        this.photoHash = in.readString();
        this.referralCode = in.readString();
        this.referralMessage = in.readString();
        this.referralLink = in.readString();
        // The integers come back in the same relative position they were written, between
        // referralLink and cardOwner.
        this.refereeSignupFinancialAmout = in.readInt();
        this.referrerFinancialAmountPerRefereeShop = in.readInt();
        this.cardOwner = in.readString();
        this.cardNumber = in.readString();
        this.ratingPreferredMarket = in.readString();
        // The boolean was written as one byte, 1 or 0; any nonzero byte reads as true.
        this.ratingCustomer = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nine strings, then the two ints, three more strings and a final boolean byte; null
     * strings are accepted by writeString and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phoneNumber);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.emailAddress);
        dest.writeString(this.photoUrl);
        dest.writeString(this.photoHash);
        dest.writeString(this.referralCode);
        dest.writeString(this.referralMessage);
        dest.writeString(this.referralLink);
        dest.writeInt(this.refereeSignupFinancialAmout);
        dest.writeInt(this.referrerFinancialAmountPerRefereeShop);
        dest.writeString(this.cardOwner);
        dest.writeString(this.cardNumber);
        dest.writeString(this.ratingPreferredMarket);
        dest.writeByte(this.ratingCustomer ? (byte) 1 : (byte) 0);
    }

    /**
     * Card values are returned exactly as stored, whether they came from a setter, a parcel or the
     * request constructor.
     */
    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardOwner() {
        return cardOwner;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhotoHash() {
        return photoHash;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    /**
     * Uses a get prefix although it returns a boolean, so callers read it as getRatingCustomer.
     */
    public boolean getRatingCustomer() {
        return ratingCustomer;
    }

    public String getRatingPreferredMarket() {
        return ratingPreferredMarket;
    }

    public int getRefereeSignupFinancialAmout() {
        return refereeSignupFinancialAmout;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getReferralLink() {
        return referralLink;
    }

    public String getReferralMessage() {
        return referralMessage;
    }

    public int getReferrerFinancialAmountPerRefereeShop() {
        return referrerFinancialAmountPerRefereeShop;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardOwner(String cardOwner) {
        this.cardOwner = cardOwner;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhotoHash(String photoHash) {
        this.photoHash = photoHash;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setRatingCustomer(boolean ratingCustomer) {
        this.ratingCustomer = ratingCustomer;
    }

    public void setRatingPreferredMarket(String ratingPreferredMarket) {
        this.ratingPreferredMarket = ratingPreferredMarket;
    }

    public void setRefereeSignupFinancialAmout(int refereeSignupFinancialAmout) {
        this.refereeSignupFinancialAmout = refereeSignupFinancialAmout;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setReferralLink(String referralLink) {
        this.referralLink = referralLink;
    }

    public void setReferralMessage(String referralMessage) {
        this.referralMessage = referralMessage;
    }

    public void setReferrerFinancialAmountPerRefereeShop(int referrerFinancialAmountPerRefereeShop) {
        this.referrerFinancialAmountPerRefereeShop = referrerFinancialAmountPerRefereeShop;
    }
}
