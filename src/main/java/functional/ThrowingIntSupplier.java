package functional;

/**
 * E may be a checked type. Callers of getAsInt must catch or declare it.
 */
@FunctionalInterface
public interface ThrowingIntSupplier<E extends Throwable> {

  /**
   * Gets a result.
   *
   * @return a result
   * @throws E if unable to supply a result
   */
  int getAsInt() throws E;

}
