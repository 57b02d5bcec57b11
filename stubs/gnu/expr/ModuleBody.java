// Stand-in for Kawa's gnu.expr.ModuleBody: a module whose procedures are picked by selector.
package gnu.expr;

import gnu.mapping.CallContext;

public abstract class ModuleBody {
  /** Refuses a selector that the module does not know. */
  static RuntimeException refuse(ModuleMethod method) {
    return new IllegalArgumentException("no procedure " + method.selector);
  }

  public Object apply0(ModuleMethod method) throws Throwable {
    throw refuse(method);
  }

  public Object apply1(ModuleMethod method, Object arg) {
    throw refuse(method);
  }

  public Object apply2(ModuleMethod method, Object arg1, Object arg2) {
    throw refuse(method);
  }

  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) {
    throw refuse(method);
  }

  /**
   * Unhandled selectors throw here; Kawa's default match methods instead check the argument count
   * and return a no-match code.
   */
  public int match0(ModuleMethod method, CallContext context) {
    throw refuse(method);
  }

  public int match1(ModuleMethod method, Object arg, CallContext context) {
    throw refuse(method);
  }

  public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext context) {
    throw refuse(method);
  }

  public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext context) {
    throw refuse(method);
  }
}
