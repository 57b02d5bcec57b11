// Stand-in for App Inventor's AndroidViewComponent: a component shown by an Android view on its form.
package com.google.appinventor.components.runtime;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.view.View;

public abstract class AndroidViewComponent implements Component {
  final Form form;
  private final View view;

  AndroidViewComponent(Form container, View view) {
    form = container;
    this.view = view;
    container.layout.addView(view, WRAP_CONTENT, WRAP_CONTENT);
  }

  public View getView() {
    return view;
  }

  public void Width(int width) {
    view.getLayoutParams().width = width;
    view.requestLayout();
  }
}
