// Stand-in for App Inventor's TextBox: a line the user types into.
package com.google.appinventor.components.runtime;

import android.widget.EditText;

public class TextBox extends Label {
  public TextBox(Form container) {
    super(container, new EditText(container));
  }

  public String Text() {
    return ((EditText) getView()).getText().toString();
  }

  public void Hint(String hint) {
    ((EditText) getView()).setHint(hint);
  }
}
