package functional;

public final class ToLongBiFunctions {
	
	/**
	 * Returns an {@link ThrowingToLongBiFunction} that evaluates to 0 regardless
	 * of its arguments.
	 * 
	 * @param <T>
	 *            The type of the first argument to the function.
	 * @param <U>
	 *            The type of the second argument to the function.
	 * @param <E>
	 *            The type of the exception that can be thrown from the function.
	 * @return A function that returns 0.
	 */
	@SuppressWarnings("unchecked")
	public static <T, U, E extends Throwable> ThrowingToLongBiFunction<T, U, E> zeroBiFunction() {
		// The one shared raw instance is cast to the requested types. It ignores both arguments,
		// so any T, U and E fits.
		return (ThrowingToLongBiFunction<T, U, E>) ThrowingToLongBiFunction.zero;
	}

	/**
	 * This declares Throwable, so the method reference fits the raw interface whatever E a caller
	 * later picks.
	 */
	public static long zeroLong(Object x, Object y) throws Throwable {
		return 0;
	}
}
