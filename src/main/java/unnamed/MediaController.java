/*
 * Extends BaseController with prepare, release and stop operations for media playback.
 */
package unnamed;

public interface MediaController extends BaseController {
    void prepare();

    void release();

    void stop();
}
