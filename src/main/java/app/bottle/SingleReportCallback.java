/*
 * Response callback for the single-log POST built by ReportManager.sendReport. Only onResponse
 * does anything: it logs the result code and the body text under the "reportSingleData" tag.
 * onStarted and onFinished have no effect on the report.
 */
package app.bottle;

import app.core.HttpClient;

import app.common.ReadTracker;

import unnamed.Logger4;

public final class SingleReportCallback implements HttpClient.ResponseCallback {

    @Override
    public final void onFinished() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onResponse(Object response, int resCode, int requestCode, Object tag) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String content = (String) response;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        Logger4.log("reportSingleData", "--resCode:" + resCode + "--content:" + content);
    }

    @Override
    public final void onStarted() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
