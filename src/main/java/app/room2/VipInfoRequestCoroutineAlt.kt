/*
 * Suspends on JoinMemberTask with the same flag and params and returns its Result typed as Any?.
 */
package app.room2

class VipInfoRequestCoroutineAlt(private val isProduction: Boolean, private val params: Map<String, Any?>) {

    suspend fun invokeSuspend(): Any? {

        return JoinMemberTask(isProduction, params).run()

    }

}
