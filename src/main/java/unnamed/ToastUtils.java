/*
 * Adds nothing to ToastUtil, so its members can also be reached under this name.
 */
package unnamed;

public class ToastUtils extends ToastUtil {
}
