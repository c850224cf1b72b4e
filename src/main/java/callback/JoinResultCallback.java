package callback;

import cn.zendavan.base.domain.vo.club.ClubInfoVo;

/**
 * Result of a club application sent from JoinClubDialog.
 */
public interface JoinResultCallback {
	void onSuccess(ClubInfoVo clubInfo);

	void onFailure();
}
