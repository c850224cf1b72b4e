package cn.selraria.pd.remote.response;

// 添加订单
public class ResultOrderAddOrder extends Result {

    /**
     * The created order: orderNo, orderSubject, totalAmount as INT, and orderDesc.
     */
    public OrderAddOder contents;

//    orderNo	订单号	String
//    orderSubject	订单标题	String
//    totalAmount	订单总金额	INT
//    orderDesc	订单描述	String
}
