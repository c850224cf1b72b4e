package cn.selraria.pd.util;

import com.google.gson.reflect.TypeToken;

/**
 * A raw TypeToken: Gson refuses to build it, as it names no type. JsonFileStore.loadList builds
 * its list type with TypeToken.getParameterized instead.
 */
class ListTypeToken extends TypeToken {
}
