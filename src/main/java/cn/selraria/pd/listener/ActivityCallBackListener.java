/*
 * Callback with one no-argument, no-result hook.
 */
package cn.selraria.pd.listener;

/**
 * 创建活动成功后回调函数接口
 */
public interface ActivityCallBackListener {
	public void doSomething();
}
