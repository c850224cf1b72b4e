/*
 * Response callback that removes the member at a stored list position once the server returns a
 * non-null result. It then refreshes the adapter and notifies memberCallback.
 */
package cn.selraria.pd.adapter;

import app.api.ResponseCallback;

class RemoveMemberCallback extends ResponseCallback {

    final ClubMemberAdapter adapter;
    private final int position;

    RemoveMemberCallback(ClubMemberAdapter adapter, int what, int position) {
        super(what);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(Object result) {
        // A null result leaves the list and the callback untouched.
        if (result != null) {
            // Removes by the position captured when the request was made, so the list must not
            // have shifted in between.
            adapter.getItems().remove(position);
            adapter.notifyDataSetChanged();
            adapter.memberCallback.onDataChanged();
        }
    }

}
