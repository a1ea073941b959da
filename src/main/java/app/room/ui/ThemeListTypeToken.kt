package app.room.ui

import unnamed.MallProductList

/*
* 换肤-更多界面 - DTO 类型
* */
class ThemeListTypeToken : com.google.gson.reflect.TypeToken<MallProductList>() {}
