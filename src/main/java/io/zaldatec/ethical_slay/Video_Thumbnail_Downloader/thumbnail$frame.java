/*
 * Routes Kawa procedure calls for the thumbnail form to Java code. Each ModuleMethod carries a
 * selector number, and the applyN methods switch on it. They then call either an instance method
 * on the form held in $main or a static lambdaN method on thumbnail. The matchN methods do not
 * call anything: they check some argument types and store the arguments, the procedure and the
 * argument count into a CallContext. Every selector an applyN handles is also accepted by the
 * matchN of the same arity, and selector numbers are unique only within one arity, as selector 4
 * shows.
 */
package io.zaldatec.ethical_slay.Video_Thumbnail_Downloader;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Dispatches the form's module methods by selector number to the matching
 * procedure on the {@code thumbnail} form.
 */
public class thumbnail$frame extends ModuleBody {
  /**
   * Form that every instance-method selector delegates to. It must be assigned before such a
   * selector is applied, or the call fails with a NullPointerException; the static lambdaN
   * selectors never read it.
   */
  thumbnail $main;

  /**
   * Zero-argument dispatch. Unlike the other applyN methods, it declares Throwable, so exceptions
   * from the form's handlers pass straight out without going through rethrow$.
   */
  public Object apply0(ModuleMethod method) throws Throwable {
    switch (method.selector) {
      case 18:
        // $define is void, so Values.empty is returned as a Scheme result holding no values.
        this.$main.$define();
        return Values.empty;
      case 38:
        return this.$main.Button1$Click();
      case 41:
        return this.$main.Button2$Click();
      case 23:
        return this.$main.thumbnail$BackPressed();
      case 22:
        return this.$main.thumbnail$Initialize();
      case 24:
        return this.$main.thumbnail$TitlebarBackButtonClicked();
      case 43:
        // The lambdaN selectors call static methods and work without $main. The cases are in no
        // numeric order, so a new selector can go anywhere but also needs a case in match0.
        return thumbnail.lambda21();
      case 34:
        return thumbnail.lambda15();
      case 42:
        return thumbnail.lambda20();
      case 33:
        return thumbnail.lambda14();
      case 32:
        return thumbnail.lambda13();
      case 31:
        return thumbnail.lambda12();
      case 30:
        return thumbnail.lambda11();
      case 29:
        return thumbnail.lambda10();
      case 28:
        return thumbnail.lambda9();
      case 27:
        return thumbnail.lambda8();
      case 26:
        return thumbnail.lambda7();
      case 25:
        return thumbnail.lambda6();
      case 20:
        return thumbnail.lambda4();
      case 19:
        return thumbnail.lambda3();
      case 17:
        return thumbnail.lambda2();
      case 39:
        return thumbnail.lambda18();
      case 40:
        return thumbnail.lambda19();
      case 21:
        return thumbnail.lambda5();
      case 37:
        return thumbnail.lambda17();
      case 36:
        return thumbnail.lambda16();
    }
    // Any selector not listed above goes to ModuleBody's own handling for zero arguments.
    return super.apply0(method);
  }

  public Object apply1(ModuleMethod method, Object arg) {
    // Each case either returns the form method's result, turns a Java boolean into Boolean.TRUE or
    // Boolean.FALSE, or returns Values.empty for a void method.
    try {
      switch (method.selector) {
        case 35:
          return this.$main.Spinner1$AfterSelecting(arg);
        case 13:
          this.$main.processException(arg);
          return Values.empty;
        case 12:
          this.$main.sendError(arg);
          return Values.empty;
        case 11:
          this.$main.addToFormDoAfterCreation(arg);
          return Values.empty;
        case 6: {
          Symbol symbol;
          try {
            // A non-Symbol argument is reported here by the failed cast, as a WrongType naming the
            // Scheme procedure and argument position 1.
            symbol = (Symbol)arg;
          } catch (ClassCastException e) {
            throw new WrongType(e, "is-bound-in-form-environment", 1, arg);
          }
          return this.$main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
        }
        case 4: {
          Symbol symbol;
          try {
            symbol = (Symbol)arg;
          } catch (ClassCastException e) {
            throw new WrongType(e, "lookup-in-form-environment", 1, arg);
          }
          // Selector 4 is also handled in apply2; with one argument, the single-parameter
          // lookupInFormEnvironment is called, and with two, the two-parameter form.
          return this.$main.lookupInFormEnvironment(symbol);
        }
        case 2:
          this.$main.androidLogForm(arg);
          return Values.empty;
        case 1:
          return this.$main.getSimpleName(arg);
      }
      // Selectors this switch does not list go to ModuleBody's one-argument handling.
      return super.apply1(method, arg);
    } catch (Throwable undeclared$) {
      // rethrow$ throws the same object unchanged, so checked exceptions from the form reach the
      // caller even though apply1 declares none.
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Two-argument dispatch, following the same pattern as apply1: cast where the form method needs
   * a Symbol, call it, and return its result or Values.empty.
   */
  public Object apply2(ModuleMethod method, Object arg1, Object arg2) {
    try {
      switch (method.selector) {
        case 16:
          return this.$main.lookupHandler(arg1, arg2);
        case 10:
          this.$main.addToGlobalVars(arg1, arg2);
          return Values.empty;
        case 8:
          this.$main.addToEvents(arg1, arg2);
          return Values.empty;
        case 7: {
          Symbol symbol;
          try {
            symbol = (Symbol)arg1;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
          }
          this.$main.addToGlobalVarEnvironment(symbol, arg2);
          return Values.empty;
        }
        case 4: {
          Symbol symbol;
          try {
            symbol = (Symbol)arg1;
          } catch (ClassCastException e) {
            throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
          }
          // Same selector as the one-argument lookup in apply1, but here arg2 is passed on to the
          // two-parameter overload.
          return this.$main.lookupInFormEnvironment(symbol, arg2);
        }
        case 3: {
          Symbol symbol;
          try {
            symbol = (Symbol)arg1;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-form-environment", 1, arg1);
          }
          this.$main.addToFormEnvironment(symbol, arg2);
          return Values.empty;
        }
      }
      // Selectors this switch does not list go to ModuleBody's two-argument handling.
      return super.apply2(method, arg1, arg2);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Handles four-argument procedures. Each cast failure reports its own argument position (1 to 4)
   * in the WrongType.
   */
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) {
    // Only selectors 15 and 14 cast their arguments; selector 9 passes all four on untouched.
    try {
      switch (method.selector) {
        case 15: {
          Component component;
          try {
            component = (Component)arg1;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
          }
          String eventName;
          try {
            eventName = (String)arg2;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
          }
          Object[] args;
          try {
            args = (Object[])arg4;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
          }
          // The flag follows Scheme truth. Anything other than Boolean.FALSE counts as true:
          // Boolean.TRUE, Integer 0 and even null all become true, and only Boolean.FALSE gives
          // false.
          this.$main.dispatchGenericEvent(component, eventName, (arg3 != Boolean.FALSE), args);
          return Values.empty;
        }
        case 14: {
          Component component;
          try {
            component = (Component)arg1;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 1, arg1);
          }
          String registeredName;
          try {
            registeredName = (String)arg2;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 2, arg2);
          }
          String eventName;
          try {
            eventName = (String)arg3;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 3, arg3);
          }
          Object[] args;
          try {
            args = (Object[])arg4;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 4, arg4);
          }
          // The Java boolean from dispatchEvent is returned as Boolean.TRUE or Boolean.FALSE, so
          // Scheme code sees a real boolean object.
          return this.$main.dispatchEvent(component, registeredName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
        }
        case 9:
          // addToComponents takes Object parameters, so there is no cast and no WrongType for this
          // selector.
          this.$main.addToComponents(arg1, arg2, arg3, arg4);
          return Values.empty;
      }
      // Selectors this switch does not list go to ModuleBody's four-argument handling.
      return super.apply4(method, arg1, arg2, arg3, arg4);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Each zero-argument selector stores the procedure and sets pc to 0, the argument count, then
   * returns 0 to report a match; there are no arguments to check.
   */
  public int match0(ModuleMethod method, CallContext context) {
    switch (method.selector) {
      case 18:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 38:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 41:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 23:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 22:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 24:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 43:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 34:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 42:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 33:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 32:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 31:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 30:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 29:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 28:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 27:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 26:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 25:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 20:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 19:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 17:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 39:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 40:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 21:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 37:
        context.proc = method;
        context.pc = 0;
        return 0;
      case 36:
        context.proc = method;
        context.pc = 0;
        return 0;
    }
    return super.match0(method, context);
  }

  /**
   * A match stores the single argument in value1, the procedure in proc and 1 in pc. Selectors 6
   * and 4 return a negative code for a non-Symbol, mirroring the casts apply1 performs, and store
   * nothing in that case.
   */
  public int match1(ModuleMethod method, Object arg, CallContext context) {
    switch (method.selector) {
      case 35:
        context.value1 = arg;
        context.proc = method;
        context.pc = 1;
        return (0);
      case 13:
        if (!(arg instanceof thumbnail)) {
          return (-786431);
        }
        context.value1 = arg;
        context.proc = method;
        context.pc = 1;
        return (0);
      case 12:
        context.value1 = arg;
        context.proc = method;
        context.pc = 1;
        return (0);
      case 11:
        context.value1 = arg;
        context.proc = method;
        context.pc = 1;
        return (0);
      case 6:
        if (!(arg instanceof Symbol)) {
          return (-786431);
        }
        context.value1 = arg;
        context.proc = method;
        context.pc = 1;
        return (0);
      case 4:
        if (!(arg instanceof Symbol)) {
          return (-786431);
        }
        context.value1 = arg;
        context.proc = method;
        context.pc = 1;
        return (0);
      case 2:
        context.value1 = arg;
        context.proc = method;
        context.pc = 1;
        return (0);
      case 1:
        context.value1 = arg;
        context.proc = method;
        context.pc = 1;
        return (0);
    }
    return super.match1(method, arg, context);
  }

  /**
   * Selectors 7, 4 and 3 check only arg1 for a Symbol, matching the one cast each performs in
   * apply2. arg2 is always stored as is, and pc is set to 2.
   */
  public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext context) {
    switch (method.selector) {
      case 16:
        context.value1 = arg1;
        context.value2 = arg2;
        context.proc = method;
        context.pc = 2;
        return (0);
      case 10:
        context.value1 = arg1;
        context.value2 = arg2;
        context.proc = method;
        context.pc = 2;
        return (0);
      case 8:
        context.value1 = arg1;
        context.value2 = arg2;
        context.proc = method;
        context.pc = 2;
        return (0);
      case 7:
        if (!(arg1 instanceof Symbol)) {
          return (-786431);
        }
        context.value1 = arg1;
        context.value2 = arg2;
        context.proc = method;
        context.pc = 2;
        return (0);
      case 4:
        if (!(arg1 instanceof Symbol)) {
          return (-786431);
        }
        context.value1 = arg1;
        context.value2 = arg2;
        context.proc = method;
        context.pc = 2;
        return (0);
      case 3:
        if (!(arg1 instanceof Symbol)) {
          return (-786431);
        }
        context.value1 = arg1;
        context.value2 = arg2;
        context.proc = method;
        context.pc = 2;
        return (0);
    }
    return super.match2(method, arg1, arg2, context);
  }

  /**
   * Checks run in argument order and stop at the first mismatch. The negative code returned rises
   * by one per position, from -786431 for the first argument to -786428 for the fourth, and the
   * valueN fields stored before the failure stay set.
   */
  public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext context) {
    switch (method.selector) {
      case 15:
        if (!(arg1 instanceof thumbnail)) {
          return (-786431);
        }
        context.value1 = arg1;
        if (!(arg2 instanceof Component)) {
          return (-786430);
        }
        context.value2 = arg2;
        if (!(arg3 instanceof String)) {
          return (-786429);
        }
        context.value3 = arg3;
        context.value4 = arg4;
        context.proc = method;
        context.pc = 4;
        return (0);
      case 14:
        if (!(arg1 instanceof thumbnail)) {
          return (-786431);
        }
        context.value1 = arg1;
        if (!(arg2 instanceof Component)) {
          return (-786430);
        }
        context.value2 = arg2;
        if (!(arg3 instanceof String)) {
          return (-786429);
        }
        context.value3 = arg3;
        if (!(arg4 instanceof String)) {
          return (-786428);
        }
        context.value4 = arg4;
        context.proc = method;
        context.pc = 4;
        return (0);
      // Selector 9 accepts any four values, matching the cast-free call in apply4.
      case 9:
        context.value1 = arg1;
        context.value2 = arg2;
        context.value3 = arg3;
        context.value4 = arg4;
        context.proc = method;
        context.pc = 4;
        return (0);
    }
    return super.match4(method, arg1, arg2, arg3, arg4, context);
  }

  // Rethrows any throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The cast to T is erased, so nothing is checked at runtime. At each throw site the compiler
    // infers T as RuntimeException, which is why callers need no throws clause. The
    // RuntimeException return type exists only so callers can write throw, since the method never
    // returns normally.
    throw (T) thrown;
  }
}
