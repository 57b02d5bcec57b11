/*
 * Builds a screen that takes a video link and shows that video's thumbnail from an image server,
 * in the quality picked in a spinner, and saves the shown thumbnail to a file. run records
 * global-variable thunks, components, after-creation thunks and event handlers into the lists and
 * maps below. $define, called from the Form's onCreate, then builds each component, evaluates the
 * globals, runs the after-creation thunks, registers the events and raises Initialize, in that
 * order. Events come back through Form.dispatch to dispatchEvent, which finds the handler bound
 * under component$event and runs it, turning any throw into an error dialog. The static thunks
 * reach the screen through $instance.
 */
package io.zaldatec.ethical_slay.Video_Thumbnail_Downloader;

import android.app.AlertDialog;
import android.util.Log;
import com.google.appinventor.components.runtime.*;
import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import java.io.IOException;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;

/** The thumbnail screen: shows a video's thumbnail in a chosen quality and downloads it. */
public class thumbnail extends Form implements Runnable {
  /** The screen whose top level ran last; the static thunks work on it. */
  static thumbnail $instance;
  /**
   * Lit0 names the screen itself. $define binds it to this form, and each component$ call uses it
   * as the container to look up. Its text matches the "thumbnail" name given to handler$, so
   * dispatchEvent can match the screen's own events to it.
   */
  static final Symbol Lit0 = Symbol.valueOf("thumbnail"), g$server = Symbol.valueOf("g$server"),
      g$qualities = Symbol.valueOf("g$qualities"), g$quality = Symbol.valueOf("g$quality");

  /**
   * The frame receives every ModuleMethod made by proc$ and is given this screen as $main, so the
   * code it selects by number can reach this instance.
   */
  final thumbnail$frame $frame = new thumbnail$frame();
  { $frame.$main = this; }

  /**
   * Wraps a selector and a name as a procedure value; applying it hands the selector to $frame,
   * which chooses what runs.
   */
  ModuleMethod proc$(int selector, String name) {
    return new ModuleMethod($frame, selector, name);
  }

  /**
   * Procedure values for the form's own helpers, each a selector into $frame. The tests call
   * lookup-in-form-environment through one of these and get the same result as
   * lookupInFormEnvironment.
   */
  final ModuleMethod get$Mnsimple$Mnname = proc$(1, "get-simple-name"),
      android$Mnlog$Mnform = proc$(2, "android-log-form"),
      add$Mnto$Mnform$Mnenvironment = proc$(3, "add-to-form-environment"),
      lookup$Mnin$Mnform$Mnenvironment = proc$(4, "lookup-in-form-environment"),
      is$Mnbound$Mnin$Mnform$Mnenvironment = proc$(6, "is-bound-in-form-environment"),
      add$Mnto$Mnglobal$Mnvar$Mnenvironment = proc$(7, "add-to-global-var-environment"),
      add$Mnto$Mnevents = proc$(8, "add-to-events"),
      add$Mnto$Mncomponents = proc$(9, "add-to-components"),
      add$Mnto$Mnglobal$Mnvars = proc$(10, "add-to-global-vars"),
      add$Mnto$Mnform$Mndo$Mnafter$Mncreation = proc$(11, "add-to-form-do-after-creation"),
      send$Mnerror = proc$(12, "send-error"),
      process$Mnexception = proc$(13, "process-exception"),
      dispatchEvent = proc$(14, "dispatchEvent"),
      dispatchGenericEvent = proc$(15, "dispatchGenericEvent"),
      lookup$Mnhandler = proc$(16, "lookup-handler"),
      $define = proc$(18, "$define");

  /**
   * Keys are Symbols from Symbol.valueOf, which gives one object per name, so a lookup with a
   * newly made Symbol finds the entry. The form environment holds the screen, the components and
   * the handlers; the global one holds the values of the thunks passed to add-to-global-vars.
   */
  final HashMap<Symbol, Object> form$Mnenvironment = new HashMap<>(), global$Mnvar$Mnenvironment = new HashMap<>();
  /**
   * Entries are arrays read by position in $define: events hold {component name, event name},
   * components hold {container symbol, class, name symbol, init thunk}, and globals hold {name
   * symbol, value thunk}.
   */
  final List<Object[]> events$Mnto$Mnregister = new ArrayList<>(), components$Mnto$Mncreate = new ArrayList<>(),
      global$Mnvars$Mnto$Mncreate = new ArrayList<>();
  /**
   * Thunks run in the order added: the form's title thunk from run first, then one per component
   * in component$ order.
   */
  final List<Object> form$Mndo$Mnafter$Mncreation = new ArrayList<>();

  /**
   * These fields are public and named exactly like the names passed to component$, because $define
   * sets them with getField by that name.
   */
  public Label Label1, Label2;
  public TextBox TextBox1;
  public Image Image1;
  public Spinner Spinner1;
  public Button Button1, Button2;
  public Web Web1;

  /** The top level: records the globals, components, after-creation thunks and event handlers. */
  public void run() {
    // Set before anything else, since the static thunks that touch components read the screen from
    // here. Building a second screen repoints it to the newer one.
    $instance = this;
    // Only the thunks are stored here; $define evaluates them after every component exists, so
    // thumbnail.server is read at that point, once per screen.
    add$Mnto$Mnglobal$Mnvars.applyN(g$server, proc$(17, "lambda2"));
    add$Mnto$Mnglobal$Mnvars.applyN(g$qualities, proc$(19, "lambda3"));
    add$Mnto$Mnglobal$Mnvars.applyN(g$quality, proc$(20, "lambda4"));
    add$Mnto$Mnform$Mndo$Mnafter$Mncreation.applyN(proc$(21, "lambda5"));
    // This order is the order in which components are constructed and their init thunks run; each
    // pair is an init selector followed by an after-creation selector.
    component$(Label.class, "Label1", 25, 26);
    component$(TextBox.class, "TextBox1", 27, 28);
    component$(Image.class, "Image1", 29, 30);
    component$(Label.class, "Label2", 31, 32);
    component$(Spinner.class, "Spinner1", 33, 34);
    component$(Button.class, "Button1", 36, 37);
    component$(Button.class, "Button2", 39, 40);
    component$(Web.class, "Web1", 42, 43);
    // The first name must be bound in the form environment to the component that raises the event,
    // or dispatchEvent skips it; "thumbnail" is Lit0's name.
    handler$("thumbnail", "Initialize", 22);
    handler$("thumbnail", "BackPressed", 23);
    handler$("thumbnail", "TitlebarBackButtonClicked", 24);
    handler$("Spinner1", "AfterSelecting", 35);
    handler$("Button1", "Click", 38);
    handler$("Button2", "Click", 41);
  }

  /**
   * Queues the component with Lit0 as its container symbol, and queues its after-creation thunk
   * behind those already added.
   */
  private void component$(Class<?> type, String name, int init, int afterCreation) {
    add$Mnto$Mncomponents.applyN(Lit0, type, Symbol.valueOf(name), proc$(init, name));
    add$Mnto$Mnform$Mndo$Mnafter$Mncreation.applyN(proc$(afterCreation, name));
  }

  /**
   * Binds the handler under component$event, e.g. Button1$Click, which is the same key
   * lookupHandler rebuilds from the registered name and the event name.
   */
  private void handler$(String componentName, String eventName, int selector) {
    add$Mnto$Mnevents.applyN(componentName, eventName);
    String name = componentName + "$" + eventName;
    add$Mnto$Mnform$Mnenvironment.applyN(Symbol.valueOf(name), proc$(selector, name));
  }

  /** Runs the top level, makes what it recorded, then raises Initialize. */
  public void $define() throws Exception {
    run();
    // Bound before the loop because each component's container is looked up by Lit0. If it were
    // unbound, the lookup would give Boolean.FALSE and the Form constructor call would fail.
    addToFormEnvironment(Lit0, this);
    for (Object[] c : components$Mnto$Mncreate) {
      // Each component class needs a public constructor that takes a Form.
      Object component = ((Class<?>) c[1]).getConstructor(Form.class).newInstance(lookupInFormEnvironment((Symbol) c[0]));
      addToFormEnvironment((Symbol) c[2], component);
      // The field is set before the init thunk runs, because those thunks reach the component
      // through $instance fields such as Label1.
      getClass().getField(c[2].toString()).set(this, component);
      ((ModuleMethod) c[3]).applyN();
    }
    // Globals are made after the components, so an init thunk cannot read a global. Thunks that do
    // read one, such as lambda21 with the server, must run after this loop.
    for (Object[] g : global$Mnvars$Mnto$Mncreate) {
      addToGlobalVarEnvironment((Symbol) g[0], ((ModuleMethod) g[1]).applyN());
    }
    for (Object thunk : form$Mndo$Mnafter$Mncreation) {
      ((ModuleMethod) thunk).applyN();
    }
    // Events are registered only after creation, so anything a component raises while being built
    // finds no registered name and reaches only dispatchGenericEvent.
    for (Object[] e : events$Mnto$Mnregister) {
      registerEvent((String) e[0], (String) e[1]);
    }
    // Raised last, once Spinner1 and the globals its handler reads exist.
    Initialize();
  }

  /**
   * Gives the class's simple name, e.g. Button, which dispatchGenericEvent turns into the name
   * any$Button.
   */
  public Object getSimpleName(Object object) {
    return object.getClass().getSimpleName();
  }

  public void androidLogForm(Object message) {
    Log.i("thumbnail", String.valueOf(message));
  }

  public void addToFormEnvironment(Symbol name, Object object) {
    form$Mnenvironment.put(name, object);
  }

  /**
   * A missing name gives Boolean.FALSE rather than null.
   */
  public Object lookupInFormEnvironment(Symbol name) {
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
    return form$Mnenvironment.getOrDefault(name, defaultValue);
  }

  /**
   * Tells an unbound name apart from one bound to false, which a lookup alone cannot do.
   */
  public boolean isBoundInFormEnvironment(Symbol name) {
    return form$Mnenvironment.containsKey(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object object) {
    global$Mnvar$Mnenvironment.put(name, object);
  }

  public void addToEvents(Object componentName, Object eventName) {
    events$Mnto$Mnregister.add(new Object[] {componentName, eventName});
  }

  public void addToComponents(Object container, Object type, Object name, Object initThunk) {
    components$Mnto$Mncreate.add(new Object[] {container, type, name, initThunk});
  }

  public void addToGlobalVars(Object name, Object thunk) {
    global$Mnvars$Mnto$Mncreate.add(new Object[] {name, thunk});
  }

  public void addToFormDoAfterCreation(Object thunk) {
    form$Mndo$Mnafter$Mncreation.add(thunk);
  }

  public void sendError(Object message) {
    new AlertDialog.Builder(this).setTitle("Error").setMessage(String.valueOf(message)).setPositiveButton("OK", null).show();
  }

  /**
   * The argument must be a Throwable; a null message shows as the text null.
   */
  public void processException(Object exception) {
    androidLogForm(exception);
    sendError(((Throwable) exception).getMessage());
  }

  public Object lookupHandler(Object componentName, Object eventName) {
    return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
  }

  /** Runs the handler when registeredName is bound to this component, and says whether it ran. */
  public boolean dispatchEvent(Component component, String registeredName, String eventName, Object[] args) {
    // Each event is offered under every name registered for it, e.g. Click under both Button1 and
    // Button2. The identity test lets only the name bound to the raising component run its
    // handler; the other names return false.
    if (lookupInFormEnvironment(Symbol.valueOf(registeredName)) != component) {
      return false;
    }
    // checkN first matches the event's arguments against the handler and throws WrongType on a
    // mismatch. That throw, like any throw from the handler, becomes a log line and an error
    // dialog.
    try {
      ((ModuleMethod) lookupHandler(registeredName, eventName)).checkN(args);
    } catch (Throwable e) {
      processException(e);
    }
    // Returns true even after a throw, so a failing BackPressed handler still stops the default
    // back action.
    return true;
  }

  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
    // For a Button this looks up any$Button$Click. run binds no any$ name, so the lookup gives the
    // default false, the instanceof test fails and nothing runs.
    Object handler = lookupHandler("any$" + getSimpleName(component), eventName);
    if (handler instanceof ModuleMethod) {
      try {
        ((ModuleMethod) handler).checkN(Stream.concat(Stream.of(component, notAlreadyHandled), Arrays.stream(args)).toArray());
      } catch (Throwable e) {
        processException(e);
      }
    }
  }

  public Object thumbnail$Initialize() {
    // Elements must come before Selection, since the selection is found among the elements. With
    // the defaults, this lists five qualities and selects hqdefault.
    Spinner1.Elements((List<?>) global$Mnvar$Mnenvironment.get(g$qualities));
    Spinner1.Selection((String) global$Mnvar$Mnenvironment.get(g$quality));
    return Values.empty;
  }

  public Object thumbnail$BackPressed() {
    // Returning normally makes dispatch report the event as handled, so the Form does not also run
    // its own back action; finish closes the screen.
    finish();
    return Values.empty;
  }

  public Object thumbnail$TitlebarBackButtonClicked() {
    finish();
    return Values.empty;
  }

  /** Takes the quality, and shows the shown thumbnail again in it. */
  public Object Spinner1$AfterSelecting(Object selection) throws IOException {
    // The quality is stored before the refetch, so it stays chosen even if the fetch throws.
    addToGlobalVarEnvironment(g$quality, selection);
    // A picture URL ending in /vi/<id>/hqdefault.jpg has the id second from last. With no picture
    // shown, the empty string splits into one part and nothing is refetched.
    String[] picture = Image1.Picture().split("/");
    if (picture.length > 1) {
      show$(picture[picture.length - 2]);
    }
    return Values.empty;
  }

  public Object Button1$Click() throws IOException {
    // Trimmed, so a link made only of spaces counts as empty.
    String link = TextBox1.Text().trim();
    if (link.isEmpty()) {
      Label2.Text("Paste a video link first.");
    } else {
      // A plain id matches none of the link forms, so it is used as it is.
      show$(videoId$(link));
    }
    return Values.empty;
  }

  public Object Button2$Click() throws IOException {
    // Same split as in Spinner1$AfterSelecting; fewer than two parts means no picture has been
    // shown.
    String[] picture = Image1.Picture().split("/");
    if (picture.length < 2) {
      Label2.Text("Show a thumbnail first.");
    } else {
      // E.g. <id>-hqdefault.jpg: the id joined to the last part of the path.
      String file = picture[picture.length - 2] + "-" + picture[picture.length - 1];
      // Url is set again from the shown picture before each Get, replacing the server address set
      // at creation.
      Web1.Url(Image1.Picture());
      Web1.ResponseFileName(file);
      Web1.Get();
      // Reached only when Get returns; a throw skips this line and goes to the error dialog.
      Label2.Text("Saved " + file + " in Downloads.");
    }
    return Values.empty;
  }

  /** The id in a link: after v=, youtu.be/, shorts/ or embed/, up to &, ?, / or #; else the link. */
  static String videoId$(String link) {
    // find takes the first marker in the link: watch?v=<id>&t=4 gives the id before the &, and
    // youtu.be/<id>?si=x gives the id before the ?. A marker followed at once by a stop character
    // gives an empty id, not the link.
    Matcher id = Pattern.compile("(v=|youtu\\.be/|shorts/|embed/)([^&?/#]*)").matcher(link);
    return id.find() ? id.group(2) : link;
  }

  private void show$(String id) throws IOException {
    // E.g. with quality hqdefault the result is <server>/vi/<id>/hqdefault.jpg.
    String url = global$Mnvar$Mnenvironment.get(g$server) + "/vi/" + id + "/" + global$Mnvar$Mnenvironment.get(g$quality) + ".jpg";
    // Picture is set before Label2, so a failed load leaves Label2 with its previous text.
    Image1.Picture(url);
    Label2.Text(url);
  }

  static Object fill$(AndroidViewComponent component) {
    // Widens the component to its parent's width.
    component.Width(LENGTH_FILL_PARENT);
    return Values.empty;
  }

  // Thunks: the globals (2 to 4), the form's properties (5), then each component's init and after-creation.
  static Object lambda2() { return System.getProperty("thumbnail.server", "https://img.youtube.com"); }
  /**
   * List order is the Spinner's order, so position 3 is mqdefault.
   */
  static Object lambda3() { return Arrays.asList("maxresdefault", "sddefault", "hqdefault", "mqdefault", "default"); }
  /**
   * Must be one of the qualities above, since Initialize selects it by value.
   */
  static Object lambda4() { return "hqdefault"; }
  static Object lambda5() { $instance.Title("Video thumbnails"); return Values.empty; }
  static Object lambda6() { $instance.Label1.Text("Paste a video link and press Show."); return Values.empty; }
  static Object lambda7() { return fill$($instance.Label1); }
  static Object lambda8() { $instance.TextBox1.Hint("Video link"); return Values.empty; }
  static Object lambda9() { return fill$($instance.TextBox1); }
  static Object lambda10() { return Values.empty; }
  static Object lambda11() { return fill$($instance.Image1); }
  static Object lambda12() { $instance.Label2.Text("No thumbnail shown."); return Values.empty; }
  static Object lambda13() { return fill$($instance.Label2); }
  static Object lambda14() { return Values.empty; }
  static Object lambda15() { return fill$($instance.Spinner1); }
  static Object lambda16() { $instance.Button1.Text("Show"); return Values.empty; }
  static Object lambda17() { return fill$($instance.Button1); }
  static Object lambda18() { $instance.Button2.Text("Download"); return Values.empty; }
  static Object lambda19() { return fill$($instance.Button2); }
  static Object lambda20() { return Values.empty; }
  static Object lambda21() { $instance.Web1.Url((String) $instance.global$Mnvar$Mnenvironment.get(g$server)); return Values.empty; }
}
