package functional;

import java.util.Objects;

public final class DoubleUnaryOperators {
	
	/**
	 * Returns an {@link ThrowingDoubleUnaryOperator} that returns its operand
	 * unchanged.
	 * 
	 * @param <E>
	 *            The type of exception that may be thrown by the function.
	 * @return A function that returns the value unchanged.
	 */
	public static <E extends Throwable> ThrowingDoubleUnaryOperator<E> identity() {
		// This allocates a new operator per call, unlike zero, which shares one instance.
		return new IdentityDoubleOperator();
	}
	
	/**
	 * Returns an {@link ThrowingDoubleUnaryOperator} that returns 0 regardless of
	 * its argument.
	 * 
	 * @param <E>
	 *            The type of exception that may be thrown by the function.
	 * @return A function that returns 0.
	 */
	@SuppressWarnings("unchecked")
	public static <E extends Throwable> ThrowingDoubleUnaryOperator<E> zero() {
		// Shared instance. The raw constant becomes the typed result through an unchecked
		// conversion.
		return ThrowingDoubleUnaryOperator.zero;
	}
	
	/**
	 * Returns a composed operator that first applies the {@code inner} operator to
	 * its input, and then applies the {@code outer} operator to the result. If the
	 * evaluation of either operator throws an exception, it is relayed to the
	 * caller of the composed operation.
	 * 
	 * @param outer the operator to apply last
	 * @param inner the operator to apply before {@code outer} is applied
	 * @return a composed operator that first applies the {@code inner} operator
	 *         and then applies the {@code outer} operator
	 * @throws NullPointerException if inner is null
	 * @see #andThen
	 */
	public static ThrowingDoubleUnaryOperator compose(ThrowingDoubleUnaryOperator outer, ThrowingDoubleUnaryOperator inner) {
		// Only inner is checked. A null inner fails here rather than at the first apply.
		Objects.requireNonNull(inner);
		return new ComposedDoubleOperator(outer, inner);
	}

	/**
	 * Returns a composed operator that first applies the {@code first} operator to
	 * its input, and then applies the {@code second} operator to the result. If
	 * evaluation of either operator throws an exception, it is relayed to the
	 * caller of the composed operation.
	 * 
	 * @param first the first operator to apply
	 * @param second the second operator to apply
	 * @return a composed operator that first applies the {@code first} operator and
	 *         then applies the {@code second} operator
	 * @throws NullPointerException if second is null
	 * @see #compose
	 */
	public static ThrowingDoubleUnaryOperator andThen(ThrowingDoubleUnaryOperator first, ThrowingDoubleUnaryOperator second) {
		// A null second is rejected at composition time, not on the first apply.
		Objects.requireNonNull(second);
		return new AndThenDoubleOperator(first, second);
	}
	
	/**
	 * This declares Throwable so it can back operators for any E. Callers must still catch.
	 */
	public static double zeroApply(double value) throws Throwable {
		return 0d;
	}
	
	public static double identityApply(double value) throws Throwable {
		return value;
	}
	
	public static double applyCompose(ThrowingDoubleUnaryOperator outer, ThrowingDoubleUnaryOperator inner, double value) throws Throwable {
		// inner runs first. With inner doubling and outer adding one, 3 gives 7.
		return outer.applyAsDouble(inner.applyAsDouble(value));
	}
	
	public static double applyAndThen(ThrowingDoubleUnaryOperator first, ThrowingDoubleUnaryOperator second, double value) throws Throwable {
		// first runs first. With first doubling and second adding one, 3 gives 7; reversing the
		// roles gives 8.
		return second.applyAsDouble(first.applyAsDouble(value));
	}
}
