package functional;

public final class ToLongFunctions {
	
	/**
	 * Returns a {@link ThrowingToLongFunction} that evaluates to 0 regardless of
	 * its argument.
	 * 
	 * @param <T>
	 *            The type of the argument to the function.
	 * @param <E>
	 *            The type of the exception that can be thrown from the function.
	 * @return A function that returns 0.
	 */
	@SuppressWarnings("unchecked")
	public static <T, E extends Throwable> ThrowingToLongFunction<T, E> zeroLongFunction() {
		// The shared raw instance is cast to the requested T and E. It ignores its argument, so
		// one object serves all.
		return (ThrowingToLongFunction<T, E>) ThrowingToLongFunction.zero;
	}
	
	/**
	 * This declares Throwable so the method reference fits the raw interface for any E.
	 */
	public static long zeroLong(Object value) throws Throwable {
		return 0;
	}
}
