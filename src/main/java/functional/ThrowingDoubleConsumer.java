package functional;

/**
 * Double counterpart of ThrowingConsumer: accept may throw E.
 */
public interface ThrowingDoubleConsumer<E extends Throwable> {

	void accept(double value) throws E;

	ThrowingDoubleConsumer<E> andThen(ThrowingDoubleConsumer<E> after);
}
