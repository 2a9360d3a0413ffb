/*
 * Primitive double-to-int function that may throw E, with a shared raw-typed DEFAULT instance.
 */
package functional;

@FunctionalInterface
public interface ThrowingDoubleToIntFunction<E extends Throwable> {

	int applyAsInt(double value) throws E;
	
	public static final ThrowingDoubleToIntFunction DEFAULT = DoubleToIntFunctions::zeroFromDouble;
	
	
}
