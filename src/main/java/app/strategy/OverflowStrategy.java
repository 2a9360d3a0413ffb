package app.strategy;

/**
 * 策略
 */

public enum OverflowStrategy {
    /**
     * 透传
     */
    PASS_THROUGH,
    /**
     * 全部的
     */
    FULL,
    /**
     * 特殊的
     */
    SPECIAL,
    /**
     * 无边界
     */
    UNBOUNDED_IN,


    /**
     * 错误
     */
    ERROR,
    /**
     * 无
     */
    NONE

}
