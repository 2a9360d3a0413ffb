package functional;

public interface ThrowingPredicate<T, E extends Throwable> {
	
	/**
	 * Evaluates this predicate on the given argument.
	 * 
	 * @param value
	 *            The input argument.
	 *
	 * @return {@code true} if the input argument matches the predicate, otherwise
	 *         {@code false}
	 */
	boolean test(T value) throws E;

	ThrowingPredicate<T, E> and(ThrowingPredicate<? super T, E> other);
	ThrowingPredicate<T, E> or(ThrowingPredicate<? super T, E> other);
	ThrowingPredicate<T, E> negate();
	
	/**
	 * Shared stateless instances created when the interface initializes. Predicates hands out
	 * these same objects for every type.
	 */
	public static final ThrowingPredicate alwaysFalse = new FalsePredicate();
	
	public static final ThrowingPredicate alwaysTrue = new TruePredicate();
}
