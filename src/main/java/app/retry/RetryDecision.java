package app.retry;

import app.function.Function2;

public enum RetryDecision implements Function2<Long, Throwable, RetryDecision> {
    STOP,
    ERROR,
    SKIP,
    RETRY;

    /**
     * Ignores both arguments, so each constant is a fixed decision.
     */
    @Override
    public RetryDecision apply(Long t1, Throwable t2) {
        return this;
    }
}
