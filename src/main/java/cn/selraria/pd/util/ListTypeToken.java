package cn.selraria.pd.util;

import com.google.gson.reflect.TypeToken;

/**
 * Gson target type used by JsonFileStore.loadList when parsing lists.
 */
class ListTypeToken extends TypeToken {
}
