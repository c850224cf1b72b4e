/*
 * Performs an add-praise request for DynamicDetailActivity through a new NetIfStub made for each
 * call, and returns that call's result. The request must be an AddPraiseRequest, or the cast
 * throws ClassCastException.
 */
package cn.selraria.pd.activity;

import cn.selraria.pd.netif.AddPraiseRequest;
import cn.selraria.pd.netif.NetIfStub;
import cn.selraria.pd.netif.RequestSender;

class DynamicDetailRequestSender implements RequestSender {
    final DynamicDetailActivity activity;

    DynamicDetailRequestSender(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object doRequest(Object request) {
        NetIfStub proxy = new NetIfStub(activity);
        AddPraiseRequest singleLoginRequest = (AddPraiseRequest) request;
        return proxy.doAddPraiseNum(singleLoginRequest);
    }
}
