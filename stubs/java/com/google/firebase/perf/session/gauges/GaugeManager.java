package com.google.firebase.perf.session.gauges;

import com.google.firebase.perf.util.Timer;

/**
 * Stands in for firebase-perf's GaugeManager (firebase-perf is not served). There is no performance backend here,
 * so no CPU or memory gauge is sampled or sent.
 */
public class GaugeManager {
    public void collectGaugeMetricOnce(Timer referenceTime) {
    }
}
