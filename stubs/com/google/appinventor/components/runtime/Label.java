// Stand-in for App Inventor's Label: a line of text.
package com.google.appinventor.components.runtime;

import android.widget.TextView;

public class Label extends AndroidViewComponent {
  public Label(Form container) {
    this(container, new TextView(container));
  }

  Label(Form container, TextView view) {
    super(container, view);
  }

  public void Text(String text) {
    ((TextView) getView()).setText(text);
  }
}
