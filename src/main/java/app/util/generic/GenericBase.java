/*
 * Declares an empty abstract generic base type over T, with no members.
 */
package app.util.generic;

public abstract class GenericBase<T> {

}
