package com.google.firebase.perf.util;

/**
 * Stands in for firebase-perf's Timer (firebase-perf is not served): the moment a measurement refers to.
 */
public class Timer {
}
