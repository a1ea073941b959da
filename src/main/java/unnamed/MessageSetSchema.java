/*
 * Protobuf schema for messages in MessageSet wire form, where each extension travels as a group
 * holding a type id and the message bytes. readFrom pulls items one at a time through
 * mergeMessageSetItem, which routes each item either to extension handling or into the
 * unknown-field builder. writeTo emits all extensions first and the unknown fields after them,
 * both as MessageSet items. Equality, hashing, size and merging combine the unknown-field part
 * with the extension part, the latter only when hasExtensions is set.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public final class MessageSetSchema<T> implements Schema2<T> {
   public final ExtensionSchema<?> extensionSchema;
   /**
    * Set once from extensionSchema.e(messageInfo). It gates the extension part of equality, size,
    * merge and hash code, while makeImmutable, isInitialized, readFrom and writeTo use the
    * extension schema regardless.
    */
   public final boolean hasExtensions;
   public final MessageInfo3 messageInfo;
   public final UnknownFieldSchema2<?, ?> unknownFieldSchema;

   public MessageSetSchema(UnknownFieldSchema2<?, ?> unknownFieldSchema, ExtensionSchema<?> extensionSchema, MessageInfo3 messageInfo) {
      this.unknownFieldSchema = unknownFieldSchema;
      this.hasExtensions = extensionSchema.e(messageInfo);
      this.extensionSchema = extensionSchema;
      this.messageInfo = messageInfo;
   }

   // Tag 11 starts a MessageSet item group, 16 carries the type id, 26 the message bytes and 12 ends the group
   public final <UT, UB, ET extends FieldSet.FieldDescriptorLite<ET>> boolean mergeMessageSetItem(CodedInput reader, ExtensionRegistryLite extensionRegistry, ExtensionSchema<ET> extensionSchema, FieldSet<ET> extensions, UnknownFieldSchema2<UT, UB> unknownFieldSchema, UB unknownFields) throws IOException {
      // Returns whether reading should go on; readFrom stops on false. Outside a group, a
      // length-delimited tag (tag & 7 == 2) is looked up by field number tag >>> 3, so tag 42
      // means field 5; tags of other wire types are skipped.
      int tag = reader.getTag();
      if(tag != 11) {
         if((tag & 7) == 2) {
            GeneratedMessageLite.GeneratedExtension extension = extensionSchema.b(extensionRegistry, this.messageInfo, tag >>> 3);
            if(extension != null) {
               extensionSchema.h(extension);
               return true;
            }
            return unknownFieldSchema.mergeOneFieldFrom(unknownFields, reader);
         }
         return reader.skipField();
      } else {
         // Inside a group, tag is reused to hold the type id read under tag 16, and stays 0 if
         // none arrives.
         tag = 0;
         GeneratedMessageLite.GeneratedExtension extension = null;
         ByteString rawBytes = null;

         while(reader.getFieldNumber() != Integer.MAX_VALUE) {
            int tag2 = reader.getTag();
            if(tag2 == 16) {
               tag = reader.readUInt32();
               extension = extensionSchema.b(extensionRegistry, this.messageInfo, tag);
            } else if(tag2 == 26) {
               if(extension != null) {
                  extensionSchema.h(extension);
               } else {
                  // Bytes that arrive before a matching type id are kept raw. If a later type id
                  // finds an extension, they go through extensionSchema.i; otherwise they become a
                  // length-delimited unknown field numbered by the type id.
                  rawBytes = reader.readBytes();
               }
            } else if(!reader.skipField()) {
               break;
            }
         }

         // The loop must stop on the group's end tag; anything else raises ProtocolException2.
         if(reader.getTag() != 12) {
            throw new ProtocolException2("Protocol message end-group tag did not match expected tag.");
         } else {
            if(rawBytes != null) {
               if(extension != null) {
                  extensionSchema.i(extension);
               } else {
                  unknownFieldSchema.addLengthDelimited(unknownFields, tag, rawBytes);
               }
            }

            return true;
         }
      }
   }

   @Override
   public boolean equalsMessage(T a, T b) {
      if(!((UnknownFieldSchema2)this.unknownFieldSchema).getFromMessage(a).equals(this.unknownFieldSchema.getFromMessage(b))) {
         return false;
      } else {
         return this.hasExtensions?this.extensionSchema.c(a).equals(this.extensionSchema.c(b)):true;
      }
   }

   @Override
   public int getSerializedSize(T message) {
      // Size is the unknown fields measured in MessageSet form plus FieldSet.f for each extension
      // entry, taken first by index up to a.d() and then from the iterable a.e().
      int size = ((UnknownFieldSchema2)this.unknownFieldSchema).getSerializedSizeAsMessageSet(this.unknownFieldSchema.getFromMessage(message)) + 0;
      int size2 = size;
      if(this.hasExtensions) {
         FieldSet extensions = this.extensionSchema.c(message);
         int size3 = 0;

         for(int i = 0; i < extensions.a.d(); ++i) {
            size3 += FieldSet.f(extensions.a.c(i));
         }

         Iterator iterator = ((Iterable<Map.Entry>)extensions.a.e()).iterator();

         while(iterator.hasNext()) {
            Map.Entry extension = (Map.Entry)iterator.next();
            size3 += FieldSet.f(extension);
         }

         size2 = size + size3;
      }

      return size2;
   }

   @Override
   public void makeImmutable(T message) {
      ((UnknownFieldSchema2)this.unknownFieldSchema).makeImmutable(message);
      this.extensionSchema.f(message);
   }

   @Override
   public boolean isInitialized(T message) {
      return this.extensionSchema.c(message).i();
   }

   @Override
   public void mergeFrom(T message, T other) {
      Class schemaUtilClass = SchemaUtil.a;
      UnknownFieldSchema2 schema = this.unknownFieldSchema;
      Object fields = schema.getFromMessage(message);
      Object otherFields = schema.getFromMessage(other);
      ((UnknownFieldSchema2)this.unknownFieldSchema).setToMessage(message, schema.merge(fields, otherFields));
      if(this.hasExtensions) {
         ExtensionSchema extensionSchema = this.extensionSchema;
         SchemaUtil.B(extensionSchema, message, other);
      }

   }

   @Override
   public T newInstance() {
      // Built with buildPartial, so the new instance is not checked for required fields.
      return (T)this.messageInfo.newBuilderForType().buildPartial();
   }

   @Override
   public void readFrom(T message, CodedInput reader, ExtensionRegistryLite extensionRegistry) throws IOException {
      UnknownFieldSchema2 unknownFieldSchema = this.unknownFieldSchema;
      UnknownFieldSet2 unknownFields = (UnknownFieldSet2)unknownFieldSchema.getBuilderFromMessage(message);
      ExtensionSchema extensionSchema = this.extensionSchema;
      FieldSet extensions = extensionSchema.d(message);

      try {
         // Items are read until the reader gives Integer.MAX_VALUE as the field number or an item
         // returns false.
         while(reader.getFieldNumber() != Integer.MAX_VALUE && this.mergeMessageSetItem(reader, extensionRegistry, extensionSchema, extensions, unknownFieldSchema, unknownFields)) {
         }
      } finally {
         // Runs even when parsing throws, so the unknown fields read so far stay on the message.
         unknownFieldSchema.setBuilderToMessage(message, unknownFields);
      }

   }

   @Override
   public int computeHashCode(T a) {
      int hashCode = ((UnknownFieldSchema2)this.unknownFieldSchema).getFromMessage(a).hashCode();
      int hashCode2 = hashCode;
      if(this.hasExtensions) {
         // For example, an unknown-field hash of 2 and an extension hash of 3 give 2 * 53 + 3 =
         // 109.
         hashCode2 = hashCode * 53 + this.extensionSchema.c(a).hashCode();
      }

      return hashCode2;
   }

   @Override
   public void writeTo(Object message, CodedOutput writer) throws IOException {
      Iterator iterator = this.extensionSchema.c(message).k();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         FieldSet.FieldDescriptorLite key = (FieldSet.FieldDescriptorLite)entry.getKey();
         // Only message-typed extensions can be written as MessageSet items; any other type
         // throws.
         if(key.g() != FieldType2.MESSAGE) {
            throw new IllegalStateException("Found invalid MessageSet item.");
         }

         key.e();
         key.h();
         if(entry instanceof LazyField.LazyEntry) {
            key.d();
            // Lazy entries are written from the LazyField's b() value instead of the entry's own
            // value.
            writer.writeMessageSetItem(key.d(), ((LazyField)((LazyField.LazyEntry)entry).a.getValue()).b());
            continue;
         }

         key.d();
         writer.writeMessageSetItem(key.d(), entry.getValue());
      }

      UnknownFieldSchema2 unknownFieldSchema = this.unknownFieldSchema;
      unknownFieldSchema.writeAsMessageSetTo(unknownFieldSchema.getFromMessage(message), writer);
   }
}
