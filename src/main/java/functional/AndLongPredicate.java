package functional;

/**
 * ANDs two predicates; second is tested only when first returns true.
 */
public final class AndLongPredicate implements ThrowingLongPredicate {
	public final ThrowingLongPredicate first;
	public final ThrowingLongPredicate second;

	public AndLongPredicate(ThrowingLongPredicate first, ThrowingLongPredicate second) {
		this.first = first;
		this.second = second;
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
			return LongPredicates.testAnd(first, second, value);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Throws the given throwable unchecked, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
