/*
 * Never encodes anything: it always throws CastFailureException naming the value's canonical
 * class.
 */
package unnamed;

public final class ThrowingEncoder implements ValueEncoder {
   @Override
   public void encode(Object object, Object data) {
       EncoderContext context = (EncoderContext)data;
       // Anonymous and local classes have no canonical name, so for them the message reads "type
       // null". A null object throws NullPointerException here instead.
       String name1 = object.getClass().getCanonicalName();
       throw new CastFailureException("Couldn't find encoder for type " + name1);
   }
}
