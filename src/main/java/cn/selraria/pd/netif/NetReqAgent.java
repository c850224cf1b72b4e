package cn.selraria.pd.netif;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a RequestSender off the main thread and hands the response back on the main thread.
 */
public class NetReqAgent {

	public interface NetReqCallBack {
		void reqCallBack(Object obj, String flag);
	}

	public void doRequest(final Object request, final String flag, final RequestSender sender,
			final NetReqCallBack callBack) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				final Object result = sender.doRequest(request);
				handler.post(new Runnable() {
					@Override
					public void run() {
						callBack.reqCallBack(result, flag);
					}
				});
			}
		}.start();
	}
}
