package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Hands a Call whose answer is a generic wrapper (ApiResponse<T>, Result<T>) to ResultWrappingCall,
 * which turns failures into error answers; other calls keep Retrofit's own adapter.
 */
public final class CallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Call.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        Type answerType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (!(answerType instanceof ParameterizedType)) {
            return null;
        }
        ParameterizedType wrapperType = (ParameterizedType) answerType;
        return new CallAdapter<Object, Call<Object>>() {
            @Override
            public Type responseType() {
                return wrapperType;
            }

            @Override
            public Call<Object> adapt(Call<Object> call) {
                return new ResultWrappingCall(call, wrapperType);
            }
        };
    }
}
