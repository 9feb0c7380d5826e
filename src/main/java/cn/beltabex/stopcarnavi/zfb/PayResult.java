/*
 * Parses the semicolon-separated key={value} string returned by a payment call and keeps the
 * resultStatus and result values. Other keys are ignored, and a null input leaves both fields
 * null.
 */
package cn.beltabex.stopcarnavi.zfb;

/**
 * 支付宝同步返回结果: PayTask.pay returns "resultStatus={9000};memo={...};result={...}".
 */
public class PayResult {

    /**
     * "9000" 支付成功, "8000" 处理中, "4000" 失败, "6001" 用户取消, "6002" 网络出错.
     */
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        // Splitting only at a semicolon followed by a key and "={" keeps semicolons inside a value
        // intact. Example: "resultStatus={9000};memo={a;b};result={x}" splits into three parts,
        // and memo keeps "a;b".
        for (String part : rawResult.split(";(?=\\w+=\\{)")) {
            int eq = part.indexOf("={");
            if (eq > 0 && part.endsWith("}")) {
                String key = part.substring(0, eq);
                // The value is everything between "={" and the trailing "}", so
                // "resultStatus={9000}" yields 9000; parts without that shape fail the check above
                // and are skipped.
                String value = part.substring(eq + 2, part.length() - 1);
                if ("resultStatus".equals(key)) {
                    resultStatus = value;
                } else if ("result".equals(key)) {
                    result = value;
                }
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
