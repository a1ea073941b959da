/*
 * Runnable that carries a name, origin, boolean and ld6 callback into the measurement service.
 * When run, it fetches us6 from the service's a field, calls g and h on it, and gets a j07 from
 * p(false). It then passes all of these, wrapped in a new rr6, to s.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class MeasurementRunnable implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final ld6 callback;
    public final String name;
    public final String origin;
    public final boolean enabled;

    public MeasurementRunnable(AppMeasurementDynamiteService service, ld6 callback, String name, String origin, boolean enabled) {
        this.service = service;
        this.callback = callback;
        this.name = name;
        this.origin = origin;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        us6 t = service.a.t();
        // The fields are copied into locals and captured by the rr6 built below.
        ld6 callback = this.callback;
        String name = this.name;
        String origin = this.origin;
        boolean enabled = this.enabled;
        t.g();
        t.h();
        j07 h = t.p(false);
        t.s(new rr6(t, name, origin, h, enabled, callback));
    }
}
