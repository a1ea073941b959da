package unnamed;

/**
 * Three no-argument callbacks for start, finish and release.
 */
public interface LifecycleCallback2 {

    void onStart();

    void onFinish() ;


    void onRelease() ;
}
