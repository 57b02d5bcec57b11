/*
 * Starts the screen under Robolectric against a local image host, then prints its title, the host
 * address and, for each component in creation order, its name, class and what its view shows.
 */
package io.zaldatec.ethical_slay.Video_Thumbnail_Downloader;

import android.view.View;
import android.widget.*;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The host's part: starts the screen, pointed at the stand-in image host, and prints it. */
@RunWith(RobolectricTestRunner.class)
public class Start {
  @Test
  public void $main() throws Exception {
    // Set before the screen is built, since the server global is read from this property during
    // creation; start(0) lets the system pick a free port.
    System.setProperty("thumbnail.server", host.ImageHost.start(0));
    // setup runs create, start and resume, so $define and Initialize have already run.
    thumbnail screen = Robolectric.buildActivity(thumbnail.class).setup().get();
    System.out.println(screen.getTitle() + ", image host " + System.getProperty("thumbnail.server"));
    for (Object[] c : screen.components$Mnto$Mncreate) {
      Object component = screen.lookupInFormEnvironment((gnu.mapping.Symbol) c[2]);
      // Web has no view, so it prints as not visible.
      View view = component instanceof AndroidViewComponent ? ((AndroidViewComponent) component).getView() : null;
      // Button and EditText views are TextViews, so the buttons and the text box show their text.
      // Here the only other view is the Image's, shown by its picture address, which is empty
      // before Show.
      Object shown = view instanceof TextView ? "text: " + ((TextView) view).getText()
          : view instanceof Spinner ? "items: " + screen.global$Mnvar$Mnenvironment.get(thumbnail.g$qualities)
              + ", selected: " + ((Spinner) view).getSelectedItem()
          : view != null ? "picture: " + screen.Image1.Picture() : "not visible";
      System.out.println("  " + c[2] + " (" + screen.getSimpleName(component) + ") " + shown);
    }
  }
}
