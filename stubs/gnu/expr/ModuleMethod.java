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
  public Object applyN(Object... args) {
    try {
      return args.length == 0 ? module.apply0(this) : args.length == 1 ? module.apply1(this, args[0])
          : args.length == 2 ? module.apply2(this, args[0], args[1])
          : module.apply4(this, args[0], args[1], args[2], args[3]);
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /** Matches, refusing a nonzero code with a WrongType, then applies the matched values. */
  public Object checkN(Object... args) {
    CallContext context = new CallContext();
    int code = args.length == 0 ? module.match0(this, context)
        : args.length == 1 ? module.match1(this, args[0], context)
        : args.length == 2 ? module.match2(this, args[0], args[1], context)
        : module.match4(this, args[0], args[1], args[2], args[3], context);
    if (code != 0) {
      throw new WrongType(null, name, code + 786432, args[code + 786431]);
    }
    return applyN(java.util.Arrays.copyOf(new Object[] {context.value1, context.value2, context.value3, context.value4},
        context.pc));
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
