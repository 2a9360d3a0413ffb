/*
 * A marker annotation with no members; with default retention it is not visible by reflection at
 * runtime.
 */
package app.strategy;

public @interface Marked {
}
