package cn.selraria.pd.remote.response;

import cn.zendavan.base.domain.vo.index.DynamicInfoVo;

//获取动态列表信息
public class ResultPersonalDynamic extends Result{

    public Content contents;

    /**
     * Non-static inner class, so each Content belongs to an enclosing ResultPersonalDynamic
     * instance.
     */
    public class Content{
        /**
         * In each entry, photoPath may hold several paths separated by commas.
         */
        public DynamicInfoVo[] dynamicList;
//        表 2：ContentDynamic	名称	类型	备注
//        dynamicId	动态的ID	Long
//        dynamicType	动态类型	String
//        createdBy	发布人	String
//        createdUserId	发布人ID	Long
//        createdDate	发布日期	String
//        photoPath	相片存放路径	String	以逗号分隔
//        word	动态的内容	String
//        commentNum	评论数	Int
//        likerNum	赞的数量	Int
//        isDelete	动态状态	String	N有效状态 Y无效状态 D删除状态
//        likeFlag	点赞标志	N代表未有点赞 Y代表已点赞
//        favoriteFlag	分享标志	N代表未分享 Y代表已分享
    }
}
