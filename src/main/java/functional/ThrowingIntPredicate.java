package functional;

public interface ThrowingIntPredicate<E extends Throwable> {

	/**
	 * Evaluates this predicate on the given argument.
	 * 
	 * @param value
	 *            The input argument.
	 *
	 * @return {@code true} if the input argument matches the predicate, otherwise
	 *         {@code false}
	 */
	boolean test(int value) throws E;
	
	ThrowingIntPredicate<E> and(ThrowingIntPredicate<E> other);
	
	ThrowingIntPredicate<E> negate();
	
	ThrowingIntPredicate<E> or(ThrowingIntPredicate<E> other);

	/**
	 * Shared stateless instances created when the interface initializes. IntPredicates hands out
	 * these same objects.
	 */
	public static final ThrowingIntPredicate alwaysFalse = new FalseIntPredicate();
	public static final ThrowingIntPredicate alwaysTrue = new TrueIntPredicate();
}
