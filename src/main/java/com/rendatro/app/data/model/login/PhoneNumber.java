/*
 * Carries one phone number string, which can only be set; there is no getter.
 */
package com.rendatro.app.data.model.login;

public class PhoneNumber {

    private String phoneNumber;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

}
