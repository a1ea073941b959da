package app.visitor2

import com.google.gson.reflect.TypeToken
import unnamed.UserProfile

// Gson type of the visitor list payload
class VisitorListTypeToken : TypeToken<MutableList<UserProfile?>?>()
