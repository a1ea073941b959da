/*
 * Produces a new Session instance on every invocation, never reusing an earlier one.
 */
package app.account.bind

import app.runtime.CallCounter
import unnamed.Session

object SessionFactory : Function0<Session> {
    override fun invoke(): Session {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return Session()
    }
}
