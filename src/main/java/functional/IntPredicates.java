package functional;

import java.util.Objects;

/**
 * Static factories for int predicates, plus static test helpers that declare Throwable so they
 * suit any exception type.
 */
public final class IntPredicates {
	
	/**
	 * Returns a predicate that always evaluates to {@code true}.
	 * 
	 * @param <E>
	 *            The type of the exception that may be thrown from the predicate.
	 * @return A predicate that always evaluates to true.
	 */
	@SuppressWarnings("unchecked")
	public static <E extends Throwable> ThrowingIntPredicate<E> truePredicate() {
		// The same shared instance is returned every time. Assigning the raw constant to the typed
		// result is unchecked, hence the suppression.
		return ThrowingIntPredicate.alwaysTrue;
	}

	/**
	 * Returns a predicate that always evaluates to {@code false}.
	 * 
	 * @param <E>
	 *            The type of the exception that may be thrown from the predicate.
	 * @return A predicate that always evaluates to false.
	 */
	@SuppressWarnings("unchecked")
	public static <E extends Throwable> ThrowingIntPredicate<E> falsePredicate() { return ThrowingIntPredicate.alwaysFalse; }

	/**
	 * Returns a predicate that represents the logical negation of this predicate.
	 * 
	 * @param predicate The predicate to negate.
	 * @return A predicate that represents the logical negation of this predicate.
	 */
	public static ThrowingIntPredicate negate(ThrowingIntPredicate predicate) {
		// Each call allocates a new wrapper. Negating twice nests two wrappers rather than
		// returning the original predicate.
		return new NegatedIntPredicate(predicate);
	}
	
	/**
	 * Returns a composed predicate that represents a short-circuiting logical OR of
	 * this predicate and another. When evaluating the composed predicate, if this
	 * predicate is {@code true}, then the {@code other} predicate is not evaluated.
	 *
	 * <p>
	 * Any exceptions thrown during evaluation of either predicate are relayed to
	 * the caller; if evaluation of this predicate throws an exception, the
	 * {@code other} predicate will not be evaluated.
	 * 
	 * @param first The first predicate disjunct.
	 * @param second The second predicate disjunct.
	 * 
	 * @return A composed predicate that represents the short-circuiting logical OR of
	 * this predicate and the {@code other} predicate.
	 */
	public static ThrowingIntPredicate or(ThrowingIntPredicate first, ThrowingIntPredicate second) {
		// Only second is checked. A null second fails here at composition rather than later, when
		// the result is tested.
		Objects.requireNonNull(second);
		return new OrIntPredicate(first, second);
	}

	/**
	 * Returns a composed predicate that represents a short-circuiting logical AND
	 * of this predicate and another. When evaluating the composed predicate, if
	 * this predicate is {@code false}, then the {@code other} predicate is not
	 * evaluated.
	 *
	 * <p>
	 * Any exceptions thrown during evaluation of either predicate are relayed to
	 * the caller; if evaluation of this predicate throws an exception, the
	 * {@code other} predicate will not be evaluated.
	 * 
	 * @param first The first conjunctive term.
	 * @param second The second conjunctive term.
	 * 
	 * @return A composed predicate that represents the short-circuiting logical AND of
	 * this predicate and the {@code other} predicate.
	 */
	public static ThrowingIntPredicate and(ThrowingIntPredicate first, ThrowingIntPredicate second) {
		// A null second is rejected now, not on the first test of the composed predicate.
		Objects.requireNonNull(second);
		return new AndIntPredicate(first, second);
	}
	
	/**
	 * This never throws, but it declares Throwable so it fits any E. Callers still need a catch.
	 */
	public static boolean testFalse(int value) throws Throwable {
		return false;
	}
	
	public static boolean testTrue(int value) throws Throwable {
		return true;
	}
	
	public static boolean testNegate(ThrowingIntPredicate predicate, int value) throws Throwable {
		// An exception from predicate propagates unchanged. Negation applies only to a normal
		// result.
		return !predicate.test(value);
	}
	
	public static boolean testAnd(ThrowingIntPredicate first, ThrowingIntPredicate second, int value) throws Throwable {
		// && skips second when first is false. If first throws, second is never evaluated either.
		return first.test(value) && second.test(value);
	}
	
	public static boolean testOr(ThrowingIntPredicate first, ThrowingIntPredicate second, int value) throws Throwable {
		// || skips second when first is true. If first throws, second is never evaluated.
		return first.test(value) || second.test(value);
	}
	
	
}
