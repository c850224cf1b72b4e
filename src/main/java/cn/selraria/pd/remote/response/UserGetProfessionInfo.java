package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.user.UserFirstProfession;

import java.util.ArrayList;

/**
 * First-level professions, each ordered by professionOrder and holding its second-level list.
 */
public class UserGetProfessionInfo {

//    表 1 ：Content	名称	类型
//    userProfessionList	职业分类列表 UserFirstProfession	System.ArrayList;

    public ArrayList<UserFirstProfession> userProfessionList;

//    表 2 ：UserFirstProfession	名称	类型	备注
//    professionId	内容分类ID	Long	必输
//    professionName	内容分类名称	String	必输
//    professionOrder	内容分类排列顺序	Long	必输
//    userSecondProfessionList	二级分类列表	UserSecondProfession	二级分类列表
}
