package functional;

public final class IntToDoubleFunctions {
	
	/**
	 * Returns an {@link ThrowingIntToDoubleFunction} that evaluates to 0 regardless
	 * of its argument.
	 * 
	 * @param <E>
	 *            The type of the exception that can be thrown from the function.
	 * @return A function that returns 0.
	 */
	@SuppressWarnings("unchecked")
	public static <E extends Throwable> ThrowingIntToDoubleFunction<E> zeroFunction() {
		// Returns the one shared instance. The raw constant becomes the typed result through an
		// unchecked conversion.
		return ThrowingIntToDoubleFunction.zero;
	}
	
	/**
	 * This declares Throwable so the method reference fits any E.
	 */
	public static double zeroFromInt(int value) throws Throwable {
		return 0d;
	}
}
