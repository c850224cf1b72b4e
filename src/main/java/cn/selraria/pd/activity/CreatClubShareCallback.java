/*
 * Answers the club-created prompt. Confirming sets a share board listener before the share starts,
 * so the club detail opens once the board calls back; cancelling opens the club detail at once.
 */
package cn.selraria.pd.activity;

class CreatClubShareCallback implements callback.ShareCallback {
    final CreatClubActivity activity;

    CreatClubShareCallback(CreatClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.shareHelper.setShareListener(new CreatClubShareBoardListener(this));
        activity.shareClub();
    }

    @Override
    public void onCancel() {
        activity.openClubDetail();
    }
}
