/*
 * Long predicate that returns false for every input via LongPredicates.testFalse.
 * ThrowingLongPredicate.alwaysFalse holds one shared instance, and or, and and negate build new
 * composite nodes around it.
 */
package functional;

public final class FalseLongPredicate implements ThrowingLongPredicate {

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
			// testFalse only returns false, so the catch branch is not reached in practice.
			return LongPredicates.testFalse(value);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public ThrowingLongPredicate negate() {
		return LongPredicates.negate(this);
	}

	// Throws the given throwable unchecked, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
