/*
 * Represents a short-circuiting AND of two predicates. test delegates to Predicates.testAnd, so
 * second runs only when first returns true, and the composition methods wrap this node in new
 * ones.
 */
package functional;

public final class AndPredicate implements ThrowingPredicate {

	public final ThrowingPredicate first;
	public final ThrowingPredicate second;
	
	public AndPredicate(ThrowingPredicate first, ThrowingPredicate second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public ThrowingPredicate or(ThrowingPredicate other) {
		return Predicates.or(this, other);
	}

	@Override
	public ThrowingPredicate and(ThrowingPredicate other) {
		return Predicates.and(this, other);
	}

	@Override
	public ThrowingPredicate negate() {
		return Predicates.negate(this);
	}

	@Override
	public final boolean test(Object value) {
		try {
			return Predicates.testAnd(first, second, value);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Throws the given throwable unchecked, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast erases to Throwable, so any throwable, checked ones included, propagates as is.
		throw (T) thrown;
	}

}
