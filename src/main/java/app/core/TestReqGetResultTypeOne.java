/*
 * Gson type token for ResultData, read from the generic superclass.
 */
package app.core;

import com.google.gson.reflect.TypeToken;

import unnamed.ResultData;

public final class TestReqGetResultTypeOne extends TypeToken<ResultData> {
    public TestReqGetResultTypeOne() {
    }
}
