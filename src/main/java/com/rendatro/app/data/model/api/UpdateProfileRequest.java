/*
 * A mutable request body: callers fill it through setters and it is read back through getters.
 * Fields never set remain null.
 */
package com.rendatro.app.data.model.api;

/**
 * Body of the profile update: the names, email and cash-back card.
 */
public class UpdateProfileRequest {

    private String firstName;
    private String lastName;
    private String emailAddress;
    /**
     * photoUrl has a getter but no setter here, so these methods can't change it.
     */
    private String photoUrl;
    private String cardOwner;
    private String cardNumber;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getCardOwner() {
        return cardOwner;
    }

    public void setCardOwner(String cardOwner) {
        this.cardOwner = cardOwner;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
