/*
 * Gson type token for ResultData, captured by this subclass.
 */
package app.core;

import com.google.gson.reflect.TypeToken;

import unnamed.ResultData;

public final class TestReqGetResultTypeTwo extends TypeToken<ResultData> {
    public TestReqGetResultTypeTwo() {
    }
}
