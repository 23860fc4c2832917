package com.rendatro.app.data.source.local.db.entity;

/**
 * The signed-in user, kept as the single row of the user table in UserDatabase. username is the
 * phone number; password holds the session cookie pair "<remember-me>; <session id>" that
 * CookieUtils writes, not a typed password.
 */
public class User {

  private String cardNumber;
  private String cardOwner;
  private String email;
  private String firstName;
  private String lastName;
  private String password;
  private String photoHash;
  private String photoUrl;
  private String username;

  public User() {

  }

  public String getCardNumber() {

    return cardNumber;
  }

  public String getCardOwner() {

    return cardOwner;
  }

  public String getEmail() {

    return email;
  }

  public String getFirstName() {

    return firstName;
  }

  public String getLastName() {

    return lastName;
  }

  public String getPassword() {

    return password;
  }

  public String getPhotoHash() {

    return photoHash;
  }

  public String getPhotoUrl() {

    return photoUrl;
  }

  public String getUsername() {

    return username;
  }

  public void setCardNumber(String cardNumber) {

    this.cardNumber = cardNumber;
  }

  public void setCardOwner(String cardOwner) {

    this.cardOwner = cardOwner;
  }

  public void setEmail(String email) {

    this.email = email;
  }

  public void setFirstName(String firstName) {

    this.firstName = firstName;
  }

  public void setLastName(String lastName) {

    this.lastName = lastName;
  }

  public void setPassword(String password) {

    this.password = password;
  }

  public void setPhotoHash(String photoHash) {

    this.photoHash = photoHash;
  }

  public void setPhotoUrl(String photoUrl) {

    this.photoUrl = photoUrl;
  }

  public void setUsername(String username) {

    this.username = username;
  }
}
