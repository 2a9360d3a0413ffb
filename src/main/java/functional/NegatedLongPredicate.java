package functional;

/**
 * Negates the wrapped predicate; its exceptions pass through before any negation applies.
 */
public final class NegatedLongPredicate implements ThrowingLongPredicate {
	public final ThrowingLongPredicate predicate;

	public NegatedLongPredicate(ThrowingLongPredicate predicate) {
		this.predicate = predicate;
	}

	@Override
	public ThrowingLongPredicate or(ThrowingLongPredicate other) {
		return LongPredicates.or(this, other);
	}

	@Override
	public ThrowingLongPredicate and(ThrowingLongPredicate other) {
		return LongPredicates.and(this, other);
	}

	@Override
	public ThrowingLongPredicate negate() {
		return LongPredicates.negate(this);
	}

	@Override
	public final boolean test(long value) {
		try {
			return LongPredicates.testNegate(predicate, value);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Throws the given throwable unchecked, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
