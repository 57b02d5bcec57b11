// Stand-in for App Inventor's Form: a screen that lays out its components and delivers their events.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import java.util.*;

/**
 * Builds a vertical layout, runs $define, and dispatch passes each event to every name registered
 * for it, then generically; an unhandled BackPressed falls back to default navigation.
 */
public abstract class Form extends Activity implements Component {
  LinearLayout layout;
  private final Map<String, List<String>> events = new HashMap<>();

  @Override
  protected void onCreate(Bundle state) {
    super.onCreate(state);
    layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    setContentView(layout);
    getActionBar().setDisplayHomeAsUpEnabled(true);
    try {
      $define();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public abstract void $define() throws Exception;

  public abstract boolean dispatchEvent(Component component, String registeredName, String eventName, Object[] args);

  public abstract void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args);

  public void registerEvent(String name, String eventName) {
    events.computeIfAbsent(eventName, k -> new ArrayList<>()).add(name);
  }

  /** Delivers an event under each name registered for it, then as a generic event. */
  boolean dispatch(Component component, String eventName, Object... args) {
    boolean handled = false;
    for (String name : events.getOrDefault(eventName, List.of())) {
      handled |= dispatchEvent(component, name, eventName, args);
    }
    dispatchGenericEvent(component, eventName, !handled, args);
    return handled;
  }

  public void Title(String title) {
    setTitle(title);
  }

  public void Initialize() {
    dispatch(this, "Initialize");
  }

  @Override
  public void onBackPressed() {
    if (!dispatch(this, "BackPressed")) {
      super.onBackPressed();
    }
  }

  @Override
  public boolean onNavigateUp() {
    return dispatch(this, "TitlebarBackButtonClicked");
  }
}
