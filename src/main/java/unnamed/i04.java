/*
 * Getters and setters around a Paint, such as h and g for its Shader and c and j for an x21 value.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Shader;

public interface i04 {
    long a();

    void b(int p0);

    x21 c();

    void d(float p0);

    float e();

    Paint f();

    void g(Shader p0);

    Shader h();

    void i(int p0);

    void j(x21 p0);

    int k();

    void l(long p0);

    int m();
}
