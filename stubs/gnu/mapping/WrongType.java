// Stand-in for Kawa's gnu.mapping.WrongType: an argument of the wrong type for a procedure.
package gnu.mapping;

public class WrongType extends RuntimeException {
  public WrongType(ClassCastException cause, String procname, int n, Object arg) {
    super("argument " + n + " (" + arg + ") to " + procname + " has the wrong type", cause);
  }
}
