/*
 * Holds a flat copy of one market branch: its key, uid, logo and background image URLs, title,
 * subtitle and selected flag. An instance is filled either in one step from a MarketBranch or
 * field by field through the no-argument constructor and the setters.
 */
package com.rendatro.app.data.source.local.db.entity;

import com.rendatro.app.data.model.MarketBranch;

public class MarketBranchEntity {

  private String bgPhotoUrl;
  private String key;
  private String logoUrl;
  private boolean selected;
  private String subtitle;
  private String title;
  private String uid;

  /**
   * Leaves every string null and selected false, so the object can be filled through the setters.
   */
  public MarketBranchEntity() {

  }

  /**
   * Copies all seven fields from the given branch; the argument must be non-null because its
   * getters are called without a check.
   */
  public MarketBranchEntity(MarketBranch marketBranch) {

    this.key = marketBranch.getKey();
    this.uid = marketBranch.getUid();
    this.logoUrl = marketBranch.getLogoUrl();
    this.bgPhotoUrl = marketBranch.getBgPhotoUrl();
    this.title = marketBranch.getTitle();
    this.subtitle = marketBranch.getSubtitle();
    this.selected = marketBranch.isSelected();
  }

  public String getBgPhotoUrl() {

    return bgPhotoUrl;
  }

  public String getKey() {

    return key;
  }

  public String getLogoUrl() {

    return logoUrl;
  }

  public String getSubtitle() {

    return subtitle;
  }

  public String getTitle() {

    return title;
  }

  public String getUid() {

    return uid;
  }

  public boolean isSelected() {

    return selected;
  }

  public void setBgPhotoUrl(String bgPhotoUrl) {

    this.bgPhotoUrl = bgPhotoUrl;
  }

  public void setKey(String key) {

    this.key = key;
  }

  public void setLogoUrl(String logoUrl) {

    this.logoUrl = logoUrl;
  }

  public void setSelected(boolean selected) {

    this.selected = selected;
  }

  public void setSubtitle(String subtitle) {

    this.subtitle = subtitle;
  }

  public void setTitle(String title) {

    this.title = title;
  }

  public void setUid(String uid) {

    this.uid = uid;
  }
}
