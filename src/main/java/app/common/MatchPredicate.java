/*
 * A generic two-argument test: implementations return true when item matches given the extra
 * value.
 */
package app.common;

/** Tells whether an item matches, given an extra value. */
public interface MatchPredicate<L, O> {
    boolean matches(L item, O extra);
}
