/*
 * Retrofit converter factory that uses Gson for request and response bodies. Request objects are
 * serialized to UTF-8 JSON bodies. Response types must be parameterized: when the raw type is
 * Result, the body is read as a response_status/response_data envelope and turned into
 * Result.Error or Result.Success, and any other type is read straight through its Gson adapter.
 * Each response converter closes the body whether reading succeeds or throws.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import retrofit2.Converter;
import retrofit2.Retrofit;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;

public final class GsonConverterFactory extends Converter.Factory {
   public final Gson gson;

   public GsonConverterFactory(Gson gson) {
      super();
      this.gson = gson;
   }

   @Override
   public final Converter requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
      ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(parameterAnnotations, "parameterAnnotations");
      Intrinsics.checkNotNullParameter(methodAnnotations, "methodAnnotations");
      Intrinsics.checkNotNullParameter(retrofit, "retrofit");
      return (Converter)(new GsonConverterFactory.RequestBodyConverter(this.gson, this.gson.getAdapter(TypeToken.get(type))));
   }

   @Override
   public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(annotations, "annotations");
      Intrinsics.checkNotNullParameter(retrofit, "retrofit");
      // A bare class such as User is rejected, while User-typed generics like List<User> or
      // Result<User> pass.
      if (!(type instanceof ParameterizedType)) {
         throw new IllegalStateException("type must be parameterized as ApiResponse<<Foo>> or Call<ApiResponse<out Foo>>".toString());
      } else {
         Object converter;
         if (Intrinsics.areEqual(getRawType(type), Result.class)) {
            // Unwraps the first type argument, so Result<User> gets a converter built on the User
            // adapter.
            Type responseType = getParameterUpperBound(0, (ParameterizedType)type);
            Gson gson = this.gson;
            TypeAdapter adapter = gson.getAdapter(TypeToken.get(responseType));
            Intrinsics.checkNotNullExpressionValue(adapter, "gson.getAdapter(TypeToke\u2026meterUpperBound(0,type)))");
            converter = new GsonConverterFactory.ApiResponseConverter(gson, adapter);
         } else {
            Gson gson = this.gson;
            TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
            Intrinsics.checkNotNullExpressionValue(adapter, "gson.getAdapter(TypeToken.get(type))");
            converter = new GsonConverterFactory.ResponseBodyConverter(gson, adapter);
         }

         return (Converter)converter;
      }
   }

   public static final class ApiResponseConverter<T> implements Converter {
      public final Gson gson;
      public final TypeAdapter<T> adapter;

      @Override
      public final Object convert(Object o) throws IOException {
         int i = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
         ResponseBody value = (ResponseBody) o;
         ReadTracker.readCount = ~(i / 13);
         Intrinsics.checkNotNullParameter(value, "value");
         JsonReader reader = this.gson.newJsonReader(value.charStream());
         Result result;

         try {
            reader.beginObject();
            // If no response_status field appears, code stays -1, so the result is
            // Result.Error(-1, "").
            String error = "";
            int code = -1;
            Object data = null;
            while (reader.hasNext()) {
               String name = reader.nextName();
               if (Intrinsics.areEqual(name, "response_status")) {
                  // The status object is parsed with the shared JsonUtils Gson rather than this
                  // factory's instance.
                  ResponseStatus status = (ResponseStatus)JsonUtils.getGson().getAdapter(ResponseStatus.class).read(reader);
                  if (status != null) {
                     code = status.code;
                     error = status.message;
                     Intrinsics.checkNotNullExpressionValue(error, "error");
                  }
                  continue;
               }
               if (Intrinsics.areEqual(name, "response_data")) {
                  data = this.adapter.read(reader);
                  continue;
               }
               // Fields other than the two envelope keys are skipped, so extra server fields do
               // not break parsing.
               reader.skipValue();
            }

            reader.endObject();
            // Only status code 0 counts as success, whatever the data holds.
            if (code != 0) {
               result = new Result.Error(code, error);
            } else if (data == null) {
               // A successful response with missing or null data still yields Success, wrapping a
               // placeholder Object.
               result = new Result.Success<>(new Object());
            } else {
               result = new Result.Success<>(data);
            }
         } catch (Throwable e) {
            try {
               throw e;
            } finally {
               // Closes the body while the original exception keeps propagating.
               CloseableKt.closeFinally(value, e);
            }
         }

         CloseableKt.closeFinally(value, null);
         return result;
      }

      public ApiResponseConverter(Gson gson, TypeAdapter<T> adapter) {
         super();
         this.gson = gson;
         this.adapter = adapter;
      }
   }

   public static final class RequestBodyConverter<T> implements Converter {
      public static final MediaType MEDIA_TYPE;
      public static final Charset UTF8;
      public final Gson gson;
      public final TypeAdapter<T> adapter;

      @Override
      public final Object convert(Object o) throws IOException {
         ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
         Buffer buffer = new Buffer();
         // Serializes through a UTF-8 writer into an in-memory buffer rather than building a
         // string first.
         Writer writer = new OutputStreamWriter(new BufferOutputStream(buffer), UTF8);
         JsonWriter jsonWriter = this.gson.newJsonWriter(writer);
         this.adapter.write(jsonWriter, (T) o);
         // Closing the JsonWriter flushes the stream writer, so the buffer holds every byte before
         // it is read.
         jsonWriter.close();
         RequestBodies.Companion companion = RequestBodies.Companion;
         ByteString byteString = buffer.readByteString();
         return new ByteStringRequestBody(MEDIA_TYPE, byteString);
      }

      public RequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
         super();
         this.gson = gson;
         this.adapter = adapter;
      }

      static {
         MEDIA_TYPE = MediaType.Companion.get("application/json; charset=UTF-8");
         UTF8 = Charset.forName("UTF-8");
      }
   }

   public static final class ResponseBodyConverter<T> implements Converter {
      public final Gson gson;
      public final TypeAdapter<T> adapter;

      @Override
      public final Object convert(Object o) throws IOException {
         int i = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
         ResponseBody value = (ResponseBody) o;
         ReadTracker.readCount = ~(i / 13);
         Intrinsics.checkNotNullParameter(value, "value");
         JsonReader reader = this.gson.newJsonReader(value.charStream());
         Object result;

         try {
            result = this.adapter.read(reader);
            // Trailing content after the first JSON value is rejected with a JsonIOException
            // instead of being ignored.
            if (reader.peek() != JsonToken.END_DOCUMENT) {
               throw new JsonIOException("JSON document was not fully consumed.");
            }
         } catch (Throwable e) {
            try {
               throw e;
            } finally {
               CloseableKt.closeFinally(value, e);
            }
         }

         CloseableKt.closeFinally(value, null);
         return result;
      }

      public ResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
         super();
         this.gson = gson;
         this.adapter = adapter;
      }
   }
}
