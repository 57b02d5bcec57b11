/*
 * Drives the screen under Robolectric through its views, against a local image host. The tests
 * cover creation and Initialize, the form-environment procedures called through the frame, both
 * back actions, showing thumbnails from several link forms, changing the quality and downloading.
 * Each test builds its own screen, and the host's fixed image size per quality lets a test check
 * which picture was really loaded.
 */
package io.zaldatec.ethical_slay.Video_Thumbnail_Downloader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.*;
import com.google.appinventor.components.runtime.Button;
import gnu.mapping.*;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class thumbnailTest {
  static final String ID = "dQw4w9WgXcQ";
  static String server;
  /**
   * Built per test instance, after the BeforeClass host has set thumbnail.server.
   */
  thumbnail screen = Robolectric.buildActivity(thumbnail.class).setup().get();

  @BeforeClass
  public static void startHost() throws Exception {
    // Runs before any test instance is created, so every screen reads this host's address.
    System.setProperty("thumbnail.server", server = host.ImageHost.start(0));
  }

  String click(Button button) {
    // performClick runs the click listener at once, so Label2 already holds the handler's message.
    button.getView().performClick();
    return ((TextView) screen.Label2.getView()).getText().toString();
  }

  String show(String link) {
    ((TextView) screen.TextBox1.getView()).setText(link);
    return click(screen.Button1);
  }

  static String picture(String quality) {
    return server + "/vi/" + ID + "/" + quality + ".jpg";
  }

  int shownWidth() {
    // The loaded bitmap's width, compared with the host's sizes: 480 for hqdefault, 320 for
    // mqdefault.
    return ((ImageView) screen.Image1.getView()).getDrawable().getIntrinsicWidth();
  }

  @Test
  public void startMakesTheComponentsAndInitializeFillsSpinner1() {
    assertSame(screen.Web1, screen.lookupInFormEnvironment(Symbol.valueOf("Web1")));
    Spinner spinner = (Spinner) screen.Spinner1.getView();
    // Five qualities, with the default hqdefault selected.
    assertEquals(5, spinner.getCount());
    assertEquals("hqdefault", spinner.getSelectedItem());
  }

  @Test
  public void formProceduresThroughTheFrame() {
    Symbol label = Symbol.valueOf("Label1"), unbound = Symbol.valueOf("Nothing1");
    assertSame(screen.Label1, screen.lookup$Mnin$Mnform$Mnenvironment.checkN(label));
    // An unbound name gives false, or the default passed as a second argument.
    assertEquals(false, screen.lookup$Mnin$Mnform$Mnenvironment.checkN(unbound));
    assertEquals("none", screen.lookup$Mnin$Mnform$Mnenvironment.checkN(unbound, "none"));
    assertEquals(true, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.checkN(label));
    // A String where a Symbol is expected is refused with WrongType by both checkN and applyN.
    assertThrows(WrongType.class, () -> screen.is$Mnbound$Mnin$Mnform$Mnenvironment.checkN("Label1"));
    assertThrows(WrongType.class, () -> screen.lookup$Mnin$Mnform$Mnenvironment.applyN("Label1", "none"));
  }

  @Test
  public void backAndTitleBarBackCloseTheScreen() {
    screen.onBackPressed();
    assertTrue(screen.isFinishing());
    // A fresh screen is needed, since the first is already finishing.
    screen = Robolectric.buildActivity(thumbnail.class).setup().get();
    // The home item reaches onNavigateUp, which raises TitlebarBackButtonClicked.
    shadowOf(screen).clickMenuItem(android.R.id.home);
    assertTrue(screen.isFinishing());
  }

  @Test
  public void showTakesTheIdFromEachLinkFormAndAlertsAnUnknownVideo() {
    // A link of spaces trims to empty, and nothing is loaded.
    assertEquals("Paste a video link first.", show(" "));
    assertEquals("", screen.Image1.Picture());
    for (String link : new String[] {"https://www.youtube.com/watch?v=" + ID + "&t=4", "https://youtu.be/" + ID + "?si=x",
        "https://www.youtube.com/shorts/" + ID}) {
      assertEquals(show(link), screen.Image1.Picture());
      assertEquals(picture("hqdefault"), screen.Image1.Picture());
      assertEquals(480, shownWidth());
    }
    // The host serves only ids of 11 word or dash characters, so this request answers 404. The
    // error reaches the dialog, the old picture stays and the screen stays open.
    show("https://youtu.be/too-short");
    assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("/vi/too-short/"));
    assertEquals(picture("hqdefault"), screen.Image1.Picture());
    assertFalse(screen.isFinishing());
  }

  @Test
  public void changingTheQualityShowsTheThumbnailAgain() {
    show(ID);
    ((Spinner) screen.Spinner1.getView()).setSelection(3);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(picture("mqdefault"), screen.Image1.Picture());
    assertEquals(320, shownWidth());
  }

  @Test
  public void downloadSavesWhatTheHostAnswered() throws Exception {
    File downloads = screen.getExternalFilesDir("Download");
    assertEquals("Show a thumbnail first.", click(screen.Button2));
    // Nothing is saved before a thumbnail is shown.
    assertEquals(0, downloads.list().length);
    show(ID);
    assertEquals("Saved " + ID + "-hqdefault.jpg in Downloads.", click(screen.Button2));
    byte[] saved = Files.readAllBytes(new File(downloads, ID + "-hqdefault.jpg").toPath());
    // The saved file must equal a second fetch of the same address from the host.
    assertArrayEquals(new URL(picture("hqdefault")).openStream().readAllBytes(), saved);
  }
}
