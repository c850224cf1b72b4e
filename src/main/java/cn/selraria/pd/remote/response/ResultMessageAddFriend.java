package cn.selraria.pd.remote.response;

// 发送好友请求
public class ResultMessageAddFriend extends Result{

//    userId	用户ID	INT
//    applyUserId	申请好友人的ID	INT
//    applyUserName	申请好友人的姓名	String
//    userAuditFriendList	用户审批的好友请求信息列表	List<UserAuditFriend>	Map
//    audit_content	用户当前提交的申请内容	String
//    relation_type	用户的折行	String	队友,队长,未知,对手





}
