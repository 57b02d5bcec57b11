// Stand-in for App Inventor's Image: shows a picture loaded from its address.
package com.google.appinventor.components.runtime;

import android.graphics.BitmapFactory;
import android.widget.ImageView;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class Image extends AndroidViewComponent {
  private String picture = "";

  public Image(Form container) {
    super(container, new ImageView(container));
  }

  public String Picture() {
    return picture;
  }

  /** Loads the picture at url into the view. */
  public void Picture(String url) throws IOException {
    try (InputStream in = new URL(url).openStream()) {
      ((ImageView) getView()).setImageBitmap(BitmapFactory.decodeStream(in));
    }
    picture = url;
  }
}
