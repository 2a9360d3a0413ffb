package functional;

public interface ThrowingLongPredicate<E extends Throwable> {
	
	/**
	 * Evaluates this predicate on the given argument.
	 * 
	 * @param value
	 *            The input argument.
	 *
	 * @return {@code true} if the input argument matches the predicate, otherwise
	 *         {@code false}
	 */
	boolean test(long value) throws E;
	
	ThrowingLongPredicate<E> and(ThrowingLongPredicate<E> other);
	ThrowingLongPredicate<E> or(ThrowingLongPredicate<E> other);
	ThrowingLongPredicate<E> negate();
	
	/**
	 * Shared stateless instances created when the interface initializes. LongPredicates hands out
	 * these same objects.
	 */
	public static final ThrowingLongPredicate alwaysFalse = new FalseLongPredicate();
	public static final ThrowingLongPredicate alwaysTrue = new TrueLongPredicate();

}
