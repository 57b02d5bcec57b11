// Stand-in for App Inventor's Web: fetches its Url into a file.
package com.google.appinventor.components.runtime;

import android.os.Environment;
import java.io.*;
import java.net.URL;
import java.nio.file.*;

public class Web implements Component {
  private final Form form;
  private String url = "", responseFileName = "";

  public Web(Form container) {
    form = container;
  }

  public void Url(String url) {
    this.url = url;
  }

  public void ResponseFileName(String name) {
    responseFileName = name;
  }

  /** Saves what Url answers into ResponseFileName in the Downloads folder. */
  public void Get() throws IOException {
    File file = new File(form.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), responseFileName);
    try (InputStream in = new URL(url).openStream()) {
      Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
  }
}
