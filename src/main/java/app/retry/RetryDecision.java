package app.retry;

import io.reactivex.functions.BiFunction;

/**
 * Used as a function, each constant ignores the count and error and returns itself.
 */
public enum RetryDecision implements BiFunction<Long, Throwable, RetryDecision> {
    STOP,
    ERROR,
    SKIP,
    RETRY;

    @Override
    public RetryDecision apply(Long t1, Throwable t2) {
        return this;
    }
}
