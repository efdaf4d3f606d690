/*
 * Callback that receives two values together and returns nothing.
 */
package app.util;

public interface BiConsumerCallback<T, U> {
	void accept(T t, U u);
}
