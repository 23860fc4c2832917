/*
 * Copies the image URL between a viewer activity and a Bundle: getData reads the
 * "EXTRAS_IMAGE_URL" entry into mImageUrl only when the key exists, and saveData writes the field
 * back under the same key.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.detail.image;

import android.os.Bundle;

import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

public class ImageViewerActivity$$DataAccessor<T extends ImageViewerActivity> implements DataAutoAccess.DataAccessor<T> {

  @Override
  public void getData(T target, Bundle saveData) {
    if(saveData.containsKey("EXTRAS_IMAGE_URL")) {
      target.mImageUrl = (String) DataAutoAccess.getCastData("EXTRAS_IMAGE_URL", saveData);
    }
  }

  @Override
  public void saveData(T target, Bundle saveData) {
    saveData.putString("EXTRAS_IMAGE_URL", target.mImageUrl);
  }
}
