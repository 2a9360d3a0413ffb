package functional;

public final class LongToDoubleFunctions {
	
	/**
	 * Returns an {@link ThrowingLongToDoubleFunction} that evaluates to 0
	 * regardless of its argument.
	 * 
	 * @param <E>
	 *            The type of the exception that can be thrown from the function.
	 * @return A function that returns 0.
	 */
	@SuppressWarnings("unchecked")
	public static <E extends Throwable> ThrowingLongToDoubleFunction<E> zeroLongToDouble() {
		// Returns the one shared instance through an unchecked conversion from the raw constant.
		return ThrowingLongToDoubleFunction.zero;
	}

	/**
	 * This declares Throwable so the method reference fits any E.
	 */
	public static double zeroFromLong(long value) throws Throwable {
		return 0d;
	}
}
