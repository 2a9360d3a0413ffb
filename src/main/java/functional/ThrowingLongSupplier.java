package functional;

/**
 * E may be a checked type. Callers of getAsLong must catch or declare it.
 */
@FunctionalInterface
public interface ThrowingLongSupplier<E extends Throwable> {

  /**
   * Gets a result.
   *
   * @return a result
   * @throws E if unable to supply a result
   */
  long getAsLong() throws E;

}
