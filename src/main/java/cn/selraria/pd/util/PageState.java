package cn.selraria.pd.util;

/**
 * The type of ClubSearchActivity's popupHelper field, which nothing reads or sets.
 */
public class PageState {
}
