package unnamed

/*
 * The top-level names that the room requests call for the ApiService and its parameters: the service of
 * ApiClient, the encrypted parameters of RequestParams and the body of ApiParams.
 */
fun getApi(): ApiService = ApiClient.getService()

fun getApiService(): ApiService = ApiClient.getService()

fun reqParamsEncrypt(params: Map<String, Any?>): HashMap<String, Any> = RequestParams.reqParamsEncrypt(params)

fun Map<String, Any?>.toRequestBody(): HashMap<String, Any> = ApiParams.buildRequestBody(this)
