package functional;

/**
 * Represents an operation upon two {@code double}-valued operands and producing a
 * {@code double}-valued result. This is the primitive type specialization of
 * {@link BinaryOperator} for {@code double}.
 *
 * <p>
 * This is a <a href="package-summary.html">functional interface</a> whose
 * functional method is {@link #applyAsDouble(double, double)}.
 *
 * @param <E> The type of the exception that can be thrown by the function.
 * 
 * @see BinaryOperator
 * @see DoubleUnaryOperator
 */
@FunctionalInterface
public interface ThrowingDoubleBinaryOperator<E extends Throwable> {

	/**
	 * Applies this operator to the given operands.
	 *
	 * @param left  the first operand
	 * @param right the second operand
	 * @return the operator result
	 */
	double applyAsDouble(double left, double right) throws E;
}
