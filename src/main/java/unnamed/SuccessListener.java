/*
 * One-method callback that receives a value of type T on success.
 */
package unnamed;

public interface SuccessListener<T> {

    void onSuccess(T t);
}
