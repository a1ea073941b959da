/*
 * Encodes a messaging client event as an object with one field, messagingClientEventExtension,
 * holding the event's message; INSTANCE is a single shared encoder with no state.
 */
package unnamed;

import java.io.IOException;

public final class MessagingClientEventExtensionEncoder implements ObjectEncoder {

  public static final MessagingClientEventExtensionEncoder INSTANCE =
      new MessagingClientEventExtensionEncoder();

  public static final FieldDescriptor MESSAGING_CLIENT_EVENT_EXTENSION_KEY =
      FieldDescriptor.of("messagingClientEventExtension");

  @Override
  public void encode(Object obj, Object objEncoderContext)
      throws IOException {
    // Arguments of other types fail here with ClassCastException before anything is written.
    MessagingClientEvent messagingClientEvent = (MessagingClientEvent) obj;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) objEncoderContext;
    objectEncoderContext.add(MESSAGING_CLIENT_EVENT_EXTENSION_KEY,
        messagingClientEvent.getMessage());
  }
}
