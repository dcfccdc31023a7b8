/*
 * Exposes one permission name string as a constant in a nested class.
 */
package divine.digital.log;

public final class Manifest {
  public final static class permission{
      public static final String C2D_MESSAGE ="divine.digital.log.permission.C2D_MESSAGE";
  }
}
