package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Sending side of a channel.
 *
 * @param <E> the type of elements that can be added to the channel.
 */
public interface MessageChannel<E> {
	/**
	 * Tries to add a message to the channel without suspending.
	 *
	 * @param message the value that needs to be sent.
	 */
	Object offerItem(E message);

	/**
	 * Closes this channel with the given cause.
	 */
	boolean closeWith(Throwable cause);

	/**
	 * Adds a handler that is invoked when this channel is closed.
	 */
	void invokeOnClose(CloseHandler handler);

	/**
	 * Adds the given message to the channel, suspending the caller if needed.
	 */
	Object send(E message, Continuation<? super Unit> $completion);

	/**
	 * Reports whether this channel is closed. closeWith closes it, and invokeOnClose registers a
	 * handler for that event.
	 */
	boolean isClosed();
}
