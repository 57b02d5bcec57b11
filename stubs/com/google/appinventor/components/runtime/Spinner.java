// Stand-in for App Inventor's Spinner: a choice among its elements, raising AfterSelecting.
package com.google.appinventor.components.runtime;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import java.util.List;

/**
 * Wraps an Android spinner; Selection stores its position first, so the listener raises
 * AfterSelecting only when a selection reaches a new position.
 */
public class Spinner extends AndroidViewComponent implements AdapterView.OnItemSelectedListener {
  private final android.widget.Spinner view;
  private int selected = AdapterView.INVALID_POSITION;

  public Spinner(Form container) {
    super(container, new android.widget.Spinner(container));
    view = (android.widget.Spinner) getView();
    view.setOnItemSelectedListener(this);
  }

  public void Elements(List<?> elements) {
    view.setAdapter(new ArrayAdapter<>(form, android.R.layout.simple_spinner_item, elements));
  }

  /** Selects an element without raising AfterSelecting. */
  public void Selection(String selection) {
    view.setSelection(selected = ((ArrayAdapter<Object>) view.getAdapter()).getPosition(selection));
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
    if (position != selected) {
      selected = position;
      form.dispatch(this, "AfterSelecting", parent.getItemAtPosition(position));
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }
}
