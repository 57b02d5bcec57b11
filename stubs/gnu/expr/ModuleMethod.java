// Stand-in for Kawa's gnu.expr.ModuleMethod: a procedure value that its module applies by selector.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

public class ModuleMethod {
  public final ModuleBody module;
  public final int selector;
  public final String name;

  public ModuleMethod(ModuleBody module, int selector, String name) {
    this.module = module;
    this.selector = selector;
    this.name = name;
  }

  /** Applies by the number of arguments. */
  public Object applyN(Object... a) {
    try {
      return a.length == 0 ? module.apply0(this) : a.length == 1 ? module.apply1(this, a[0])
          : a.length == 2 ? module.apply2(this, a[0], a[1]) : module.apply4(this, a[0], a[1], a[2], a[3]);
    } catch (Throwable thrown) {
      throw ModuleMethod.<RuntimeException>rethrow$(thrown);
    }
  }

  /** Matches, refusing a nonzero code with a WrongType, then applies the matched values. */
  public Object checkN(Object... a) {
    CallContext c = new CallContext();
    int code = a.length == 0 ? module.match0(this, c) : a.length == 1 ? module.match1(this, a[0], c)
        : a.length == 2 ? module.match2(this, a[0], a[1], c) : module.match4(this, a[0], a[1], a[2], a[3], c);
    if (code != 0) {
      throw new WrongType(null, name, code + 786432, a[code + 786431]);
    }
    return applyN(java.util.Arrays.copyOf(new Object[] {c.value1, c.value2, c.value3, c.value4}, c.pc));
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
