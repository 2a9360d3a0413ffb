package functional;

/**
 * A callable task that returns a value and may throw an exception.
 *
 * @param <R> The result type of returned values from this task.
 * @param <E> The type of Throwable that can be thrown by the task.
 */
@FunctionalInterface
public interface ThrowingCallable<R, E extends Throwable> {

  /**
   * Computes a result, or throws an exception if unable to do so.
   *
   * @return computed result
   * @throws E if unable to compute a result
   */
  R call() throws E;
}
