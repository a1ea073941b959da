/*
 * Supplies Gson with the RankListResponse type used when postRequestTask reads response_data.
 */
package app.visitor2

import com.google.gson.reflect.TypeToken
import unnamed.RankListResponse

class ResponseDataTypeToken: TypeToken<RankListResponse>()
