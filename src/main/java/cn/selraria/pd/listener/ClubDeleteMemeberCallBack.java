/*
 * Callback passing one member id, as a long, to its implementer.
 */
package cn.selraria.pd.listener;

public interface ClubDeleteMemeberCallBack {
	public void deleteMember(long memberId);
}
