package pay;

import java.util.Map;

/**
 * Reads the map that Alipay's PayTask.payV2 returns. resultStatus "9000" means the client saw the
 * payment succeed (the order is still checked with the server); "6001" is a cancel, others are
 * failures. A missing map or key reads null.
 */
public final class AliPayResultParser {

    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResultParser(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
