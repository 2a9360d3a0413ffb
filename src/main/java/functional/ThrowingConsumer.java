package functional;

import java.util.Objects;
import java.util.function.Function;

/**
 * Represents an operation that accepts a single input argument and returns no
 * result. Unlike most other functional interfaces, ThrowingConsumer is expected to
 * operate via side-effects.
 *
 * @param <T>
 *            the type of the input to the operation
 */
public interface ThrowingConsumer<T, E extends Throwable> {
	
	/**
	 * Performs this operation on the given argument.
	 *
	 * @param t
	 *            the input argument
	 */
	void accept(T t) throws E;
	
	/**
	 * Returns a composed {@code Consumer} that performs, in sequence, this
	 * operation followed by the {@code after} operation. If performing either
	 * operation throws an exception, it is relayed to the caller of the composed
	 * operation. If performing this operation throws an exception, the
	 * {@code after} operation will not be performed.
	 *
	 * @param after
	 *            the operation to perform after this operation
	 * @return a composed {@code ThrowingConsumer} that performs in sequence this
	 *         operation followed by the {@code after} operation
	 * @throws NullPointerException
	 *             if {@code after} is null
	 *             
	 */
	ThrowingConsumer<T, E> andThen(ThrowingConsumer<? super T, E> after);
	
	/**
	 * Built once, during interface initialization, by createIdentity. Consumers.identity returns
	 * this same object for every type.
	 */
	public static final ThrowingConsumer identity = createIdentity();

	/**
	 * A static interface helper lets the constant be built from several steps. Each call allocates
	 * a new FunctionConsumer around Function.identity.
	 */
	static ThrowingConsumer createIdentity() {
		final Function identityFunction = Function.identity();
		Objects.requireNonNull(identityFunction);
		return new FunctionConsumer(identityFunction);
	}
}
