/*
 * A Gson TypeToken that captures List<ClubInfoVo>, so the element type survives erasure when the
 * list is deserialized.
 */
package cn.selraria.pd.fragment;

import cn.zendavan.base.domain.vo.club.ClubInfoVo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ClubInfoListToken extends TypeToken<List<ClubInfoVo>> {

}
