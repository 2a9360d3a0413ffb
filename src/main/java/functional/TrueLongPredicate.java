/*
 * Long predicate that returns true for every input via LongPredicates.testTrue.
 * ThrowingLongPredicate.alwaysTrue holds one shared instance, and and, or and negate always build
 * new composite nodes rather than simplifying.
 */
package functional;

public final class TrueLongPredicate implements ThrowingLongPredicate {

	@Override
	public ThrowingLongPredicate or(ThrowingLongPredicate other) {
		return LongPredicates.or(this, other);
	}

	@Override
	public ThrowingLongPredicate and(ThrowingLongPredicate other) {
		return LongPredicates.and(this, other);
	}

	@Override
	public final boolean test(long value) {
		try {
			return LongPredicates.testTrue(value);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public ThrowingLongPredicate negate() {
		// Yields a NegatedLongPredicate wrapper, not the shared false instance.
		return LongPredicates.negate(this);
	}

	// Throws the given throwable unchecked, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
