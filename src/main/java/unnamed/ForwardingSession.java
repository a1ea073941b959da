/*
 * Implements BaseSession by forwarding every overridden call, with its arguments unchanged, to one
 * SessionBackend and returning the backend's result as it is. All behavior, errors and state
 * belong to the backend. The wrapper adds no checks, caching or conversion of its own, so any
 * SessionBackend can serve wherever a BaseSession is expected.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class ForwardingSession extends BaseSession {

  /**
   * Receives every call. It is never checked for null, so a null backend fails on the first
   * forwarded call.
   */
  public final SessionBackend delegate;

  /**
   * The backend is fixed at construction and cannot be replaced later.
   */
  public ForwardingSession(SessionBackend delegate) {
    this.delegate = delegate;
  }

  @Override
  public final List getConditionalProperties(String packageName, String bundle) {
    return delegate.getConditionalProperties(packageName, bundle);
  }

  @Override
  public final void clearConditionalProperty(Bundle bundle, String pkg, String param) {
    delegate.clearConditionalProperty(bundle, pkg, param);
  }

  @Override
  public final void setConditionalProperty(Bundle bundle) {
    delegate.setConditionalProperty(bundle);
  }

  @Override
  public final long generateId() {
    return delegate.generateId();
  }

  @Override
  public final String getAppId() {
    return delegate.getAppId();
  }

  @Override
  public final void logEvent(Bundle bundle, String pkg, String param) {
    delegate.logEvent(bundle, pkg, param);
  }

  @Override
  public final String getInstanceId() {
    return delegate.getInstanceId();
  }

  @Override
  public final String getScreenName() {
    return delegate.getScreenName();
  }

  @Override
  public final String getScreenClass() {
    return delegate.getScreenClass();
  }

  @Override
  public final int getMaxProperties(String arg) {
    return delegate.getMaxProperties(arg);
  }

  @Override
  public final Map getProperties(String pkg, String arg1, boolean arg2) {
    return delegate.getProperties(pkg, arg1, arg2);
  }

  @Override
  public final void beginExposure(String name) {
    delegate.beginExposure(name);
  }

  @Override
  public final void endExposure(String name) {
    delegate.endExposure(name);
  }
}
