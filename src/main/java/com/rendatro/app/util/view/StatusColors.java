/*
 * Picks a text color resource for a status: "canceled" gives red, anything else, including null,
 * light gray.
 */
package com.rendatro.app.util.view;

import com.rendatro.app.R;

public class StatusColors {

  public static int getStatusColor(String status) {
    int color;
    if ("canceled".equals(status)) {
      color = R.color.text_red;
    } else {
      color = R.color.text_gray_light;
    }
    return color;
  }
}
