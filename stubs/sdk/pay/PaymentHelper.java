/*
 * Stand-in for the Alipay payment SDK (a billing service): no payment is made. pay() posts the
 * result string to the handler (what 1, obj the string that PayResult reads) with status "6001",
 * cancelled by the user, so every order stays unpaid. Only a test's own call to setTestAnswer can
 * give another status, such as "9000" (paid).
 */
package pay;

import android.app.Activity;
import android.os.Handler;

public class PaymentHelper {

    public static final String UNPAID = "6001";

    private static String answer = UNPAID;

    private final Handler handler;
    private String orderId;

    public PaymentHelper(Handler handler) {
        this.handler = handler;
    }

    public static void setTestAnswer(String status) {
        answer = status;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void pay(Activity activity, String subject, String body, String price) {
        String result = "out_trade_no=" + orderId + "&subject=" + subject + "&body=" + body
                + "&total_fee=" + price;
        handler.obtainMessage(1, "resultStatus={" + answer + "};result={" + result + "}").sendToTarget();
    }
}
