/*
 * Background thread that deletes the cache and closes the progress dialog. It then starts a new
 * scan, so the size shown is recomputed after clearing.
 */
package cn.selraria.pd.activity;

import cn.selraria.pd.util.CacheUtils;

class ClearCacheThread extends Thread {
    final PersonSettingActivity activity;

    ClearCacheThread(PersonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        CacheUtils.clearCache(activity);
        activity.dialog.dismiss();

        // 重新扫描
        activity.startCacheScan();
    }
}
