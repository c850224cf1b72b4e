/* Stand-in for the Alipay SDK's result reader: parses "resultStatus={...};result={...}". */
package pay;

public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        for (String part : rawResult.split("\\};")) {
            String key = part.substring(0, part.indexOf("={"));
            String value = part.substring(key.length() + 2).replaceFirst("\\}$", "");
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
