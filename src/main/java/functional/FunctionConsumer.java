/*
 * Adapts a java.util.function.Function into a consumer by calling apply and discarding the result;
 * ThrowingConsumer.identity wraps Function.identity this way.
 */
package functional;

import java.util.function.Function;

public final class FunctionConsumer implements ThrowingConsumer {
	public final Function function;
	
	public FunctionConsumer(Function function) {
		this.function = function;
	}

	@Override
	public ThrowingConsumer andThen(ThrowingConsumer after) {
		return Consumers.andThen(this, after);
	}

	@Override
	public final void accept(Object value) {
		this.function.apply(value);
	}
}
