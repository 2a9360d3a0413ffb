/*
 * Double operator that may throw E and composes with others; zero is one shared ZeroDoubleOperator
 * instance.
 */
package functional;

public interface ThrowingDoubleUnaryOperator<E extends Throwable> {

	double applyAsDouble(double operand) throws E;

	ThrowingDoubleUnaryOperator<E> compose(ThrowingDoubleUnaryOperator<E> before);
	ThrowingDoubleUnaryOperator<E> andThen(ThrowingDoubleUnaryOperator<E> after);
	
	public static final ThrowingDoubleUnaryOperator zero = new ZeroDoubleOperator();
}
